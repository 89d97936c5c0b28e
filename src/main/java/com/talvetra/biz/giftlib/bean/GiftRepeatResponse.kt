/*
 * Two RepeatItem lists plus a lastRequestTime Long value.
 */
package com.talvetra.biz.giftlib.bean

data class GiftRepeatResponse(
    var repeatList: List<RepeatItem>,
    var packageRepeatList: List<RepeatItem>,
    var lastRequestTime: Long
)
