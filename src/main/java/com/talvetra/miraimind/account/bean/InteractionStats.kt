/*
 * Holds one interaction entry's display data; every field is nullable, and featureGuide defaults
 * to 0 only when the constructor omits it.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class InteractionStats(
    val name: String? = null,  // 名称
    val count: String? = null, // 数量
    val action: String? = null, // 点击展示行为
    val icon: String? = null,   // 头像
    val type: String? = null,   // 点击跳转
    val featureGuide: Int? = 0 // 0普通人出图Tab，1新功能Tab
)
