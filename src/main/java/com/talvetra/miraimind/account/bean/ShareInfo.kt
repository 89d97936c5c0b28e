/*
 * Holds a url and content text, both mutable and non-null.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class ShareInfo(var url: String,
                     var content: String)
