/*
 * Wraps a nullable list of gifts, and that list stays null when it is absent.
 */
package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep

@Keep
data class GiftDetailList (
    var giftList: List<GiftDetailBean>?=null
)
