/*
 * Checked base exception for HTTP failures that carries a numeric error code and, optionally, the
 * response text. Constructors that take no code set errorCode to -1.
 */
package com.obvavio.mmuid.network.exception;

public class HttpBaseException extends Exception 
{
	public int errorCode;

	/**
	 * Stays null unless the four-argument constructor is used.
	 */
	public String httpResultString;

	public HttpBaseException(String message) 
	{
		super(message);
		this.errorCode = -1;
	}

	public HttpBaseException(String message, int errorCode)
	{
		super(message);
		this.errorCode = errorCode;
	}

	public HttpBaseException(String message, Throwable cause) 
	{
		super(message, cause);
		this.errorCode = -1;
	}
	public HttpBaseException(String message, int errorCode, String result)
	{
		super(message);
		this.errorCode = errorCode;
		this.httpResultString = result;
	}

}
