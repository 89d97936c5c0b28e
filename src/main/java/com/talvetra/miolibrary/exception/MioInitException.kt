/*
 * Signals use before init; the default message appends the current WorkManager instance.
 */
package com.talvetra.miolibrary.exception

import androidx.work.WorkManager

class MioInitException(
    exceptionDesc: String? = "please call Mio init first 😭!!! WorkManagerInstance="
            + WorkManager.getInstance()
) : Exception(exceptionDesc)
