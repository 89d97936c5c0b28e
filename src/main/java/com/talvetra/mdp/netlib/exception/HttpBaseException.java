/*
 * IOException base type that carries an error code, a separate message field and optional raw
 * response text, besides the standard message and cause.
 */
package com.talvetra.mdp.netlib.exception;

import java.io.IOException;

public class HttpBaseException extends IOException {

    public HttpBaseException(String detailMessage) {

        super(detailMessage);
    }

    public HttpBaseException(String detailMessage, Throwable throwable) {

        super(detailMessage, throwable);
    }

    public HttpBaseException(String detailMessage,int error_code) {

        super(detailMessage);

        this.errorCode = error_code;
    }

    public HttpBaseException(String error_msg, int error_code, String httpResultString) {

        super(error_msg);

        this.errorMsg = error_msg;

        this.errorCode = error_code;

        this.httpResultString = httpResultString;
    }

    public int errorCode = -1;

    /**
     * Only the three-argument constructor replaces this default; the other constructors keep it
     * and put their text only in getMessage.
     */
    public String errorMsg = "当前网络异常";

    public String httpResultString;

}
