/*
 * Timeout variant of the HTTP base exception. The no-argument constructor takes its message from a
 * localized resource, and both constructors leave errorCode at -1.
 */
package com.obvavio.mmuid.network.exception;

import com.obvavio.mmuid.R;

import app.context.AppContext;

public class HttpTimeoutException extends HttpBaseException{
    private static final long serialVersionUID = 1;

    public HttpTimeoutException(String message) {
        super(message);
    }
    public HttpTimeoutException(){
        super(AppContext.getContext().getString(R.string.errormsg_network_timeout));
    }

}
