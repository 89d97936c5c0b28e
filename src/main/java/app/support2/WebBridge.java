/*
 * Contract for opening, loading and closing web pages, attaching a WebSession to an Activity and
 * WebView, and reporting the user agent.
 */
package app.support2;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WebBridge {
    boolean canOpen(@Nullable String url);

    void open(@Nullable Context context, @NotNull String url, @Nullable HashMap<String, String> params);

    void openPage(@NotNull Context context, @NotNull String url, @NotNull String title);

    @NotNull
    String getUA();

    void openForResult(@Nullable Activity activity, @Nullable String url, @Nullable String title, int requestCode);

    void close(@Nullable Context context, @NotNull String source);

    @NotNull
    WebSession attach(@NotNull Activity activity, @NotNull WebView webView);

    void report(@NonNull @NotNull Context context, @NotNull String target, @NotNull String params);

    /**
     * onFinished is a Function0 returning Unit, which is a callback with no arguments and no
     * meaningful result.
     */
    void preload(@NotNull Function0<Unit> onFinished);

    void loadUrl(@Nullable Context context, @NotNull String startUrl, @NotNull String referer);

    void openUrl(@Nullable Context context, @NotNull String url);
}
