/*
 * Rewrites the host of each outgoing request to a fixed one before passing it down the OkHttp
 * chain.
 */
package com.galravan.photon.im.http;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request of the IM client's HTTP calls to the given host when one is set; an empty
 * host leaves each request's own host.
 */
public final class HostInterceptor implements Interceptor {
    private final String host;

    public HostInterceptor(String host) {
        this.host = host;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request is rebuilt only when a host is set and differs from the current one; scheme,
        // port, path and query stay, so a request to host a with path /x goes to host b with path
        // /x.
        if (!TextUtils.isEmpty(host) && !host.equals(request.url().host())) {
            request = request.newBuilder().url(request.url().newBuilder().host(host).build()).build();
        }
        return chain.proceed(request);
    }
}
