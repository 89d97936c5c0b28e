/*
 * Separate HttpBaseException subtype that can be caught on its own; each of its three constructors
 * passes its arguments unchanged to the matching parent constructor.
 */
package com.talvetra.mdp.netlib.exception;

public class AppUpdateException extends HttpBaseException {

    public AppUpdateException(String detailMessage) {
        super(detailMessage);
    }


    public AppUpdateException(String error_msg, int error_code) {
        super(error_msg, error_code);
    }


    public AppUpdateException(String error_msg, int error_code, String httpResultString) {
        super(error_msg, error_code, httpResultString);
    }

}
