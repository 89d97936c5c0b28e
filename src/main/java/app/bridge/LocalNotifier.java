/*
 * Shows and cancels local notifications and hands out a NotificationBuilder that assembles one
 * step by step before build() produces it, which may be null. The key and priority constants exist
 * twice, as interface fields and inside NotifierDefaults, with equal values. They are separate
 * constants, so a change to one must be copied to the other.
 */
package app.bridge;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LocalNotifier {
    @NotNull
    String NOTIFY_SET_KEY = "local_notify_set";
    /**
     * Priority levels run from 0 for low to 2 for high.
     */
    int PRIORITY_LOW = 0;
    int PRIORITY_DEFAULT = 1;
    int PRIORITY_HIGH = 2;

    /** Fluent builder for constructing a local notification. */
    interface NotificationBuilder {
        /**
         * Only setters that return NotificationBuilder can be chained. setIcon, setContentIntent
         * and setAutoCancel return void, so a chain ends at them and later calls must go through
         * the builder variable.
         */
        @NotNull
        NotificationBuilder setTicker(@Nullable CharSequence ticker);
        @NotNull
        NotificationBuilder setTitle(@Nullable CharSequence title);
        @NotNull
        NotificationBuilder setContent(@Nullable CharSequence content);
        void setIcon(int resId);
        void setContentIntent(@Nullable PendingIntent intent);
        @NotNull
        NotificationBuilder setWhen(long when);

        void setAutoCancel(boolean cancel);

        @NotNull
        NotificationBuilder setSilent(boolean silent);

        /** Build the final Notification. */
        @Nullable
        Notification build();
    }

    void showNotification(@Nullable String arg1, @Nullable String arg2, @Nullable String arg3);

    @NotNull
    NotificationBuilder newBuilder(@NotNull Context context);

    int getNotifyId();

    void cancelNotification();

    void cancelAll();

    @NotNull
    NotificationManager getManager();

    @Nullable
    NotificationBuilder findBuilder(@NotNull Context context, @NotNull String key);

    NotifierDefaults DEFAULTS = NotifierDefaults.INSTANCE;

    void updateBadge();

    final class NotifierDefaults {
        public static final NotifierDefaults INSTANCE = new NotifierDefaults();

        @NotNull
        public static final String NOTIFY_SET_KEY = "local_notify_set";

        public static final int PRIORITY_LOW = 0;
         public static final int PRIORITY_DEFAULT = 1;
         public static final int PRIORITY_HIGH = 2;
    }
}
