package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *
 * 客户端生图
 */
@Keep
data class ClientGenerateImageBean(
    @SerializedName("gotoUrl")
    val gotoUrl: String? = null //deepLink
)
