package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

// 单个对象类
@Keep
data class PromptTemplateItem(
    val title: String? = null,      // 标题
    val imageUrl: String? = null,   // 图片URL
    val gender: Int? = null,       // 性别
    val styleId: String? = null,    // 风格id
    val id: String? = null          // 模板id
)
