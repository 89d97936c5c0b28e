/*
 * Reports one gift send: the sender, the gift, its send index, the receive and current times, and
 * three scores.
 */
package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep

@Keep
data class GiftMessageUploadBean(
    var userName: String,
    /**本次上报评分*/
    var totalScore: Int,
    /**自己计算的评分*/
    var timeScore: Int,
    /**远端返回的评分*/
    var remoteScore: Int,
    /**此次操作的index*/
    var sendIndex: Int,
    /**当前送礼的giftId*/
    var giftId: String,
    /**当前送礼的giftName*/
    var giftName: String,
    /**礼物接收时间*/
    var receiveTime: Long,
    var currentTime: Long,
)
