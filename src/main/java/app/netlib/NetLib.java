/*
 * Static entry point that keeps one NetConfig and passes HTTP setup to HttpClientManager. When no
 * config is set, the getters return "" for the base URL and null for headers, params and errors,
 * and isBitmapValid returns false. init stores the config first, then initialises the manager with
 * it, and only then builds the OkHttp client with a download event listener attached. setCookieJar
 * builds another client from a new builder, adding only the cookie jar in this call.
 */
package app.netlib;

import android.graphics.Bitmap;

import com.talvetra.mdp.netlib.download.DownloadConnection;
import com.talvetra.mdp.netlib.util.NetError;

import java.util.HashMap;

import app.net3.HttpClientManager;
import app.net3.NetConfig;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public class NetLib {

    public static NetConfig listener;

    /**
     * Creates the service from whatever Retrofit instance the manager holds at call time.
     */
    public static <T> T getService(Class<T> cls) {
        return HttpClientManager.getManager().getRetrofit().create(cls);
    }

    public static String getBaseUrl() {
        return listener == null ? "" : listener.getBaseUrlValue();
    }

    public static HashMap<String, String> getHeaders() {
        return listener != null ? listener.getHeadersMap() : null;
    }

    public static NetConfig getListener() {
        return listener;
    }

    public static HashMap<String, String> getParams() {
        return listener != null ? listener.getParamsMap() : null;
    }

    public static NetError toNetError(Throwable th, boolean showDialog) {
        if (listener != null) {
            return listener.handleError(th, showDialog);
        }
        return null;
    }

    public static void init(NetConfig config) {
        setListener(config);
        HttpClientManager.getManager().initWithConfig(config);
        OkHttpClient.Builder builder = HttpClientManager.getManager().newClientBuilder();
        builder.eventListener(new DownloadConnection.DownloadEventListener());
        HttpClientManager.getManager().buildOkHttpClient(builder);
    }

    public static boolean isBitmapValid(Bitmap bitmap) {
        return listener != null && listener.checkBitmap(bitmap);
    }

    public static void setListener(NetConfig netConfig) {
        listener = netConfig;
    }

    public static void setCookieJar(CookieJar cookieJar) {
        HttpClientManager.getManager().buildOkHttpClient(HttpClientManager.getManager().newClientBuilder().cookieJar(cookieJar));
    }
}
