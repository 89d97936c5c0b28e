/*
 * HTTP exception for an unexpected response status. The message is a localized resource string
 * with the status code appended between two decoded separators, and the code is also kept in its
 * own field.
 */
package com.obvavio.mmuid.network.exception;

import com.obvavio.mmuid.R;

import codec.StringDecoder;

import app.device3.AppContext;

public class HttpResponseStatusErrorException extends HttpBaseException {

	private static final long serialVersionUID = 1;
	public int statusCode;
	public HttpResponseStatusErrorException (int statusCode) {
		super(AppContext.getContext().getString(R.string.errormsg_http_statuserror) + StringDecoder.decode(new byte[]{24}) +
				statusCode  + StringDecoder.decode(new byte[]{25}));
		// The inherited errorCode stays -1 because the one-argument parent constructor is used, so
		// callers should read statusCode.
		this.statusCode = statusCode;
	}

	@Override
	public String toString() {
	    // With no localized message only the class name is returned; otherwise name, message and
	    // statusCode are joined with decoded separators.
	    String message = getLocalizedMessage();
	    String name = getClass().getName();
	    if (message == null) {
	        return name;
	    }
	    return name+StringDecoder.decode(new byte[]{10, 70})+message+StringDecoder.decode(new byte[]{107})+statusCode+StringDecoder.decode(new byte[]{109});
	}
}
