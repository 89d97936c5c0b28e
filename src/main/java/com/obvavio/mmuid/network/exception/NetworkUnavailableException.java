/*
 * HTTP exception signalling that no network is available. Both constructors use the localized
 * network-unavailable resource string as the message, and errorCode stays -1.
 */
package com.obvavio.mmuid.network.exception;

import com.obvavio.mmuid.R;

import app.context.AppContext;

public class NetworkUnavailableException extends HttpBaseException {
    private static final long serialVersionUID = 1;

    public NetworkUnavailableException(String message) {
        super(AppContext.getContext().getString(R.string.errormsg_network_unfind));
    }
    public NetworkUnavailableException() {
        super(AppContext.getContext().getString(R.string.errormsg_network_unfind));
    }
}
