/*
 * Wraps a nullable list of EditModelBean entries, which may also be empty.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class EditModelListBean(
    val models: MutableList<EditModelBean>?
)
