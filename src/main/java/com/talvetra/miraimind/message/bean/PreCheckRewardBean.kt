/*
 * Pairs a toast text with a client action string. Both are non-null, and @Keep preserves them
 * under shrinking.
 */
package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep

@Keep
data class PreCheckRewardBean(
    /** Toast 文案 */
    val toast: String,
    /** 点击后执行的动作 */
    val clientAction: String
)
