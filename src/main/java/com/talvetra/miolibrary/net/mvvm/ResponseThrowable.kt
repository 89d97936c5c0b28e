/*
 * Exception carrying a numeric code, a message and a business-error flag, filled either from an
 * ERROR entry's key and value or given directly, with the optional cause passed to Exception.
 */
package com.talvetra.miolibrary.net.mvvm

class ResponseThrowable : Exception {
    var isBusinessErr = false
    var code: Int
    var errMsg: String

    constructor(
        error: ERROR,
        e: Throwable? = null,
        isBusinessErr: Boolean = false
    ) : super(e) {
        code = error.key
        this.errMsg = error.value
        this.isBusinessErr = isBusinessErr
    }

    constructor(
        code: Int,
        msg: String,
        e: Throwable? = null,
        isBusinessErr: Boolean = false
    ) : super(e) {
        this.code = code
        this.errMsg = msg
        this.isBusinessErr = isBusinessErr
    }
}
