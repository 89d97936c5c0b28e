/*
 * Declares navigation calls that open app screens from a Context, build a fragment or a scheme
 * URL, and refresh. The nullability annotations set which arguments callers must supply.
 */
package app.query;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.Deprecated;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AppRouter {
    /**
     * May return null, and accepts a null activity.
     */
    @Nullable Fragment createFragment(@Nullable  Activity ctx);

    void openMoments(@NotNull  Context ctx, @Nullable  String tabName);

    void openWallet(@NotNull  Context ctx);

    void openRecharge(@NotNull  Context ctx);

    void openShare(@NotNull  Context ctx, @Nullable  String urlParam, @Nullable  String channel);

    /**
     * One of only two methods that return a value; it requires a non-null activity and module and
     * always yields a string.
     */
    @NotNull String getSchemeUrl(@NotNull  Activity activity, @NotNull  String module, int requestType);

    void openNotification(@NotNull  Context context, @Nullable  String sourcetype);

    /**
     * Kotlin's Deprecated annotation carries the message directing callers to PayRouter.
     */
    @Deprecated(message = "use PayRouter instead")
    void openLegacyPay(@NotNull  Context context);

    void openChat(@NotNull  Context context, @Nullable  String room);

    void openGroup(@NotNull  Context context, @Nullable  String moduleInfo);

    void openProfile(@NotNull  Context context);

    void openHelp(@NotNull  Context context);

    /**
     * Only method here that takes no Context.
     */
    void refresh();

    void openSettings(@NotNull  Context context);

    void openFeedback(@NotNull  Context context);

    void openLink(@NotNull  Context context, @Nullable  String url, @Nullable  String module);

    void openRoute(@NotNull  Context context, @Nullable  String target, int type);
}
