/*
 * Wraps the draft items in a list that may be null, not just empty.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class ApiDraftListBean(
    val list: List<ApiDraftItem>? = null,
)
