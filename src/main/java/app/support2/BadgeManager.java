/*
 * Contract for badge and notification handling: setup, unread counts per url, showing and adding
 * entries, icon lookup by module name and a channel id.
 */
package app.support2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BadgeManager {
    int TYPE_NORMAL = 1;
    /**
     * TYPE_NORMAL is duplicated in Companion, and both copies must keep the same value of 1.
     */
    Companion COMPANION = Companion.INSTANCE;

    void initBadger(@NotNull Context context);

    int getUnread(@Nullable String url);

    void update(@NotNull Context context);

    @Nullable
    Drawable convertUrlToIcon(@Nullable CharSequence moduleName);

    void show(@NotNull Context context, @NotNull String title, @NotNull String content, boolean silent);

    void add(@NotNull Context context, @NotNull String url);

    @NotNull
    String getChannelId();

    final class Companion {
        public static final int TYPE_NORMAL = 1;
        public static final Companion INSTANCE = new Companion();
    }
}
