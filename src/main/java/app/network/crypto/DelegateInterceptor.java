/*
 * Forwards each call either to an interceptor supplied by NetLib's listener or, when the listener
 * supplies none, straight down the chain with NetLib.getHeaders() entries appended as URL query
 * parameters. The first non-null interceptor seen is stored in delegate and reused for later
 * calls.
 */
package app.network.crypto;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.netlib.NetLib;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class DelegateInterceptor implements Interceptor {
    public Interceptor delegate;
    public FormEncryptInterceptor formInterceptor;
    public MdataEncryptInterceptor mdataInterceptor;

    /**
     * Copies every NetLib.getHeaders() entry onto the URL as a query parameter. addQueryParameter
     * appends, so a name already on the URL ends up there twice. A null or empty map leaves the
     * URL as it was.
     */
    private Request addCommonParams(Request src) {
        HttpUrl.Builder httpUrlBuilder = src.url().newBuilder();
        HashMap<String, String> commonParams = NetLib.getHeaders();
        if (commonParams != null && !commonParams.isEmpty()) {
            for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return src.newBuilder().url(httpUrlBuilder.build()).build();
    }

    /**
     * Assigns only while no delegate is set, so the first interceptor stays in place even if the
     * listener later returns a different one.
     */
    public final <T extends Interceptor> void setDelegate(T delegateInterceptor) {
        if (delegate == null) {
            synchronized (this) {
                delegate = delegateInterceptor;
            }
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A non-null listener interceptor routes the whole call through delegate, and
        // addCommonParams is then not applied at all.
        if (NetLib.getListener().getNetworkInterceptor() != null){
            setDelegate(NetLib.getListener().getNetworkInterceptor());
            return delegate.intercept(chain);
        }else {
            return chain.proceed(addCommonParams(chain.request()));
        }
    }
}
