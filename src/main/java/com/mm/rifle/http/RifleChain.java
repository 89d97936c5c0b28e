/*
 * Immutable link of the interceptor chain; each proceed builds a new chain at the next index and
 * hands the request to that interceptor.
 */
package com.mm.rifle.http;

import java.io.IOException;

/**
 * The chain at one index: proceed hands the request to the next interceptor.
 */
public class RifleChain implements Interceptor.Chain {
    private final int index;
    private final Interceptor[] interceptors;
    private final Request request;

    public RifleChain(int index, Interceptor[] interceptors, Request request) {
        this.index = index;
        this.interceptors = interceptors;
        this.request = request;
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public Response proceed(Request request) throws IOException {
        // The last interceptor must answer without proceeding; with 3 interceptors, proceed at
        // index 2 throws this IOException.
        if (index + 1 >= interceptors.length) {
            throw new IOException("no interceptor after index " + index);
        }
        return interceptors[index + 1].intercept(new RifleChain(index + 1, interceptors, request));
    }
}
