/*
 * One lazily created instance forwards every call to MDLog: verbose and debug go to d, log and
 * info go to i, warning goes to w, and error and logError go to e. The one-argument forms use TAG,
 * and the two-argument forms take the caller's tag.
 */
package yk

import com.galravan.mdlog.MDLog

/**
 * The mio library's log, written through MDLog under one tag.
 */
class MioLog private constructor() {
    fun verbose(message: String) = MDLog.d(TAG, message)
    fun debug(message: String) = MDLog.d(TAG, message)
    fun log(message: String) = MDLog.i(TAG, message)
    fun info(message: String) = MDLog.i(TAG, message)
    fun warning(message: String) = MDLog.w(TAG, message)
    fun error(message: String) = MDLog.e(TAG, message)
    fun logError(message: String) = MDLog.e(TAG, message)
    fun verbose(tag: String, message: String) = MDLog.d(tag, message)
    fun debug(tag: String, message: String) = MDLog.d(tag, message)
    fun info(tag: String, message: String) = MDLog.i(tag, message)
    fun warning(tag: String, message: String) = MDLog.w(tag, message)
    fun error(tag: String, message: String) = MDLog.e(tag, message)

    companion object {
        const val TAG = "MioLog"
        @JvmStatic val instance by lazy { MioLog() }
    }
}
