/*
 * Int balance and packageRemain, each with a nullable String label.
 */
package com.talvetra.biz.giftlib.bean

data class SendGiftResponse(
    var balance: Int,
    var balanceShow: String?,
    var packageRemain: Int,
    var packageLabel: String?
)
