/*
 * Gives other modules one entry point to the host app's session, login, device, build and process
 * state. It also offers a few actions, such as opening a page by int route, clearing cache, saving
 * a Bundle under a key and registering a result listener. Values marked @Nullable, such as the
 * session id, login token, device id and top Activity, may be absent and must be checked. The app
 * name, region, signature and package name are declared non-null.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import kotlin.Deprecated;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AppEnvironment {

    @Nullable
    String getSessionId();
    @Nullable
    String getUserAgent();
    @Nullable
    String getLoginToken();
    boolean isLoggedIn();
    @Nullable
    String getAvatarUrl();
    @NotNull
    String getAppName();
    @Nullable
    String getChannel();

    @Nullable
    String getDeviceId();
    @Nullable
    String getModel();
    @Nullable
    String getOsVersion();
    @NotNull
    String getRegion();
    @NotNull
    String getSignature();
    int getNetworkType();

    int getVersionCode();
    @NotNull
    String getPackageName();
    boolean isMainProcess();
    boolean isAppForeground();

    boolean isSandbox();
    void setDebugMode(boolean debug);

    boolean hasPermission(@NotNull String permission);
    /**
     * kotlin.Deprecated only makes Kotlin callers warn; javac treats only java.lang.Deprecated as
     * deprecation, so Java callers get no warning here.
     */
    @Deprecated(message = "do not use this method")
    boolean checkAndShowDialog(@NotNull Activity activity,
                               @NotNull AlertDialog dialog);

    void launchPage(@NotNull Context ctx, int route);

    void clearCache();
    @NotNull
    File getStorageDir();

    boolean isVip();

    void setUserId(@NotNull String userId);

    void saveBundle(@Nullable Bundle bundle, @NotNull String key);

    void registerListener(@NotNull String key, @NotNull ResultCallback callback);

    /**
     * Callback for {@link #registerListener(String, ResultCallback)}.
     */
    interface ResultCallback {
        void onSuccess();

        void onFailure();
    }

    @Nullable
    Activity getTopActivity();

    long getInstallTime();

    boolean isTablet();

    boolean isFirstLaunch();

}
