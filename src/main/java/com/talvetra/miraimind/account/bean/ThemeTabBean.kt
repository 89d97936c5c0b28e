/*
 * Describes one theme tab; every field is nullable, so readers must handle absent values.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ThemeTabBean(
    val id: String?,//theme  id
    val title: String?, //tab名称
    val keys: List<String>?,//tab类型相关
    val showCharacterLevel: Int? //是否展示等级信息
) : Serializable
