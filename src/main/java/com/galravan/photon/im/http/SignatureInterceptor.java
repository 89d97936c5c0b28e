/*
 * Adds appId, timestamp and sign headers to an outgoing request before it continues down the
 * OkHttp chain.
 */
package com.galravan.photon.im.http;

import android.text.TextUtils;

import com.galravan.photon.im.util.AppContext;
import com.galravan.photon.im.util.SignUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs the IM client's HTTP requests that carry a token but no signature yet, the way the history
 * request signs itself: appId, timestamp, and sign over appId + token + timestamp.
 */
public final class SignatureInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = request.header("Token");
        // Requests that already carry a sign header pass unchanged, so a request signed by its
        // caller is not signed twice; requests without a Token header are never signed.
        if (request.header("sign") == null && !TextUtils.isEmpty(token)) {
            String appId = AppContext.getChannel();
            // Millisecond wall-clock time, read once so the timestamp header and the signed string
            // carry the same value.
            String timestamp = String.valueOf(System.currentTimeMillis());
            request = request.newBuilder().header("appId", appId == null ? "" : appId).header("timestamp", timestamp)
                    .header("sign", SignUtil.sign(appId + token + timestamp)).build();
        }
        return chain.proceed(request);
    }
}
