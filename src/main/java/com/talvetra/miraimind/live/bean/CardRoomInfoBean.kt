/*
 * Wraps a single CardRoomInfo under roomInfo, adding no other fields.
 */
package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep

@Keep
data class CardRoomInfoBean(var roomInfo: CardRoomInfo)
