/*
 * Pairs an icon with a url for one share channel; either may be null.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class ShareChannelBean(val icon: String?, val url: String?)
