/*
 * Declares guest-facing operations: a popup, page opening, click binding, event tracking, dialogs,
 * hints and sharing. Most calls also take a module string.
 */
package app.query;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GuestService {

    /**
     * Tag strings are compile-time constants; the INSTANCE singleton adds no state.
     */
    final class GuestConstants {
        public static final GuestConstants INSTANCE = new GuestConstants();
        @NotNull
        public static final String POP_TAG = "guest_pop";
        @NotNull
        public static final String SELECT_SEX_TAG = "guest_select_sex";
        @NotNull
        public static final String SELECT_SEX_SHOWN_TAG = "guest_select_sex_is_show";
    }

    interface GuestPopup {
        interface GuestPopupCallback {
            void onConfirm();
        };

        void clear();

        /**
         * Both the activity and the callback may be null.
         */
        void show(@Nullable Activity ctx, @Nullable GuestPopupCallback callback);
    }

    @NotNull
    GuestPopup getGuestPopup();

    void openGuestPage(@NotNull Context context, @NotNull String url, @NotNull String moduleInfo);

    /**
     * The callback is a Kotlin function of the clicked view, so Java callers must return
     * Unit.INSTANCE from it.
     */
    void bindClickAction(@NotNull View view, @NotNull Function1<? super View, Unit> callback, @NotNull String moduleInfo);

    void trackEvent(@NotNull String eventId);

    /**
     * The message is given as an int id, while the title is a nullable string.
     */
    void showGuestDialog(@Nullable Context context, @Nullable String title, int msgId, @NotNull String moduleInfo);

    void showGuestHint(@NotNull Context context, @NotNull String module);

    /**
     * The ShareParams argument carries a nullable title, content, link and image URL.
     */
    void shareContent(@NotNull Context ctx, @NotNull String key, @NotNull ShareParams param, @NotNull String moduleInfo);
}
