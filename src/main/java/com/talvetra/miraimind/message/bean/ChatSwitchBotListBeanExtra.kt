/*
 * Holds an optional paid link and toast text carried by ChatSwitchBotListBean.
 */
package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep

@Keep
data class ChatSwitchBotListBeanExtra(
    val paidClickGoto: String? = null,
    val toast: String? = null
)
