/*
 * One gift's id, name, coin price and image links; only the id and price are required.
 */
package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep

@Keep
data class GiftDetailBean(
    //礼物ID
    var giftId: String,
    //礼物名称
    var giftName: String?=null,

    //礼物价格
    var coinNum: Int,
    //礼物图片
    var imageUrl: String?=null,

    var thumbnail:String?=null,
)
