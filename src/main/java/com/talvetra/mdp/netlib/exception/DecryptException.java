/*
 * Exception whose only constructor always sets the fixed error code 1000000.
 */
package com.talvetra.mdp.netlib.exception;

public class DecryptException extends HttpBaseException {

    private static final int ERROR_CODE = 1000000;

    public DecryptException(String detailMessage) {
        super(detailMessage, ERROR_CODE);
    }

}
