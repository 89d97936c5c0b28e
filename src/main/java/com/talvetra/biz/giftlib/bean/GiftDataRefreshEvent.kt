/*
 * Data class with one mutable refresh flag, compared by value.
 */
package com.talvetra.biz.giftlib.bean

data class GiftDataRefreshEvent(
    var refresh: Boolean
)
