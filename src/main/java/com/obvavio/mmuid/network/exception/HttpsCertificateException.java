/*
 * Wraps an SSL certificate failure as an HTTP exception, and both constructors keep the underlying
 * cause. Without an explicit message it uses a localized SSL error string, and errorCode stays -1.
 */
package com.obvavio.mmuid.network.exception;

import com.obvavio.mmuid.R;

import app.context.AppContext;

public class HttpsCertificateException extends HttpBaseException {

	private static final long serialVersionUID = 1;

	
	public HttpsCertificateException(Throwable cause, String message) {
        super(message, cause);
    }
	
	public HttpsCertificateException(Throwable cause) {
        super(AppContext.getContext().getString(R.string.errormsg_ssl), cause);
    }

}
