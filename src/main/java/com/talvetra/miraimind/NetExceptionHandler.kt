/*
 * Maps any throwable from a request to a NetError by its type, and can show the resulting message
 * as a toast; it always returns a value, never null.
 */
package com.talvetra.miraimind

import app.net2.NetErrorHandler
import app.util7.ResourceUtils
import com.talvetra.mdp.netlib.exception.HttpBaseException
import com.talvetra.mdp.netlib.util.NetError
import retrofit2.HttpException
import toast.BaseToast
import java.io.IOException

/**
 * Turns a failed request into a NetError: the server's own code and message where it sent them,
 * else the app's network or service message; with showDialog the message is shown to the user.
 */
class NetExceptionHandler : NetErrorHandler {

    override fun handleError(t: Throwable, showDialog: Boolean): NetError? {
        // Branches are tried in order: a NetError passes through untouched, and an HttpException
        // keeps its HTTP status but gets the generic service text. IOException and everything else
        // both get the code -100.
        val error = when (t) {
            is NetError -> t
            is HttpBaseException -> NetError(TYPE_SERVER, t.errorCode, t.errorMsg)
            is HttpException -> NetError(TYPE_SERVER, t.code(), ResourceUtils.getString(R.string.ServiceException))
            is IOException -> NetError(TYPE_NETWORK, -100, ResourceUtils.getString(R.string.NetError))
            else -> NetError(TYPE_OTHER, -100, ResourceUtils.getString(R.string.ServiceException))
        }
        if (showDialog && error.msg.isNotEmpty()) {
            BaseToast.show(error.msg)
        }
        return error
    }

    companion object {
        const val TYPE_NETWORK = 0
        const val TYPE_SERVER = 1
        const val TYPE_OTHER = 2
    }
}
