/*
 * Failure result whose construction logs the throwable, then hands it and the toast flag to
 * NetLib.
 */
package com.talvetra.mdp.netlib.util

import androidx.annotation.Keep
import app.log.Logger
import app.netlib.NetLib

@Keep
data class Failure<T>(val t: Throwable, val showToast: Boolean = false) : Result<T>() {


    init {
        Logger.warnThrowable(t)
        NetLib.toNetError(t, showToast)
    }
}
