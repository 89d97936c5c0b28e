/*
 * Pairs a category id with its name; both are non-null.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class CateListBean(val cateId: Int, val cateName: String)
