/*
 * Chain contract for the reporter's HTTP stack: an interceptor reads the request from the chain
 * and calls proceed to reach the remaining interceptors.
 */
package com.mm.rifle.http;

import java.io.IOException;

/**
 * One step of a request's way out: it may change the request, pass it on through the chain, and
 * change or replace the response.
 */
public interface Interceptor {
    Response intercept(Chain chain) throws IOException;

    interface Chain {
        Request request();

        Response proceed(Request request) throws IOException;
    }
}
