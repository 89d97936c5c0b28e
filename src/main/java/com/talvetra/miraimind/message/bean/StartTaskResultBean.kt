/*
 * Wraps the single boolean result of starting a task.
 */
package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep

@Keep
data class StartTaskResultBean(
    val result: Boolean
)
