/*
 * Serializable bundle of the ids, image URL, price and unlock method needed to open the unlock
 * image detail page.
 */
package com.talvetra.miraimind.innergoto.gotoimp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UnlockImageDetailPageParam(
    val source: String,
    val generateId: String,
    val botId: String,
    val imageUrl: String,
    val price: Int = 0, //图片的价格
    val unlockMethod: Int, //0-正常 1-免费
) : Serializable
