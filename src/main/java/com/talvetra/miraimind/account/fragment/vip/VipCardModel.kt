/*
 * Mutable holder for one VIP entry's type, name, validity, coin, subscription and tip fields.
 */
package com.talvetra.miraimind.account.fragment.vip

data class VipCardModel(
    var vipType: Int,
    var vipName: String,
    var vipValid: String,
    var canGetCoins: Boolean,
    var coinsCount: Int,
    var nextTime: String,
    var hasSub: Boolean,
    var vipTips: String
)
