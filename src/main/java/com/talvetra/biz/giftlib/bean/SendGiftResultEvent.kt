/*
 * Mutable data holder for a nullable gift item, a count, a category id and a page id.
 */
package com.talvetra.biz.giftlib.bean

data class SendGiftResultEvent(
    var model: GiftItemBean?,
    var num: Int,
    var categoryId: Int,
    var pageId: Int
)
