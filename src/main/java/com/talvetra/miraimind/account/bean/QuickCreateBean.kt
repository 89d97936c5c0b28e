package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * @param quickCreateNumTotal 最大可创建的数量
 */
@Keep
data class QuickCreateBean(
    val gotoUrl: String? = null,
    val quickCreateNumUsed: Int? = null,
    val quickCreateNumTotal: Int? = null,
    val tag:String?=null
):Serializable
