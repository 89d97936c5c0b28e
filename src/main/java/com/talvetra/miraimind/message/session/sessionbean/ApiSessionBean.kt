/*
 * Session list response holder; @Keep preserves it from code shrinking.
 */
package com.talvetra.miraimind.message.session.sessionbean

import androidx.annotation.Keep

@Keep
data class ApiSessionBean(
    val remain: Int,
    val transmit: String,
    val list: List<ApiSessionListBean>
)
