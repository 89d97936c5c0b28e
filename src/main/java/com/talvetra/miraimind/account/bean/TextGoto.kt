/*
 * Pairs a non-null title with a non-null gotoUrl string.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class TextGoto(val title: String,
                    val gotoUrl: String)
