/*
 * Checked client-side network exception outside the HTTP hierarchy, so it carries no error code.
 * The constructors that take no message use the localized client error string, with or without a
 * cause.
 */
package com.obvavio.mmuid.network.exception;

import com.obvavio.mmuid.R;

import app.context.AppContext;

public class NetworkBaseException extends Exception {

	private static final long serialVersionUID = -3970373080567427194L;

	public NetworkBaseException() {
		this(AppContext.getContext().getString(
				R.string.errormsg_client));
	}

	public NetworkBaseException(String message, Throwable cause) {
		super(message, cause);
	}

	public NetworkBaseException(String message) {
		super(message);
	}

	public NetworkBaseException(Throwable cause) {
		super(AppContext.getContext().getString(
				R.string.errormsg_client), cause);
	}

}
