/*
 * Holds one response whose changList carries the returned ReWriteBean entries.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class ReWriteListRespone(val changList: List<ReWriteBean>)
