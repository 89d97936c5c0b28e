/*
 * Throwable with a type and code; msg also becomes its message.
 */
package com.talvetra.mdp.netlib.util

import androidx.annotation.Keep

@Keep
data class NetError(val type: Int, val code: Int, val msg: String) : Throwable(msg)
