/*
 * Pairs an Int num with a String text; equality compares both.
 */
package com.talvetra.biz.giftlib.bean

data class RepeatItem(
    var num: Int,
    var text: String
)
