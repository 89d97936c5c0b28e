package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

// 分页数据类（对应外层包含page、list的结构）
@Keep
data class PromptTemplatePageBean(
    val page: Int? = null,                // 当前页码
    val count: Int? = null,
    val len: Int? = null,
    val total: Int? = null,
    val remain: Int? = null,
    val transmit: String? = null,         // 透传数据
    val list: List<PromptTemplateItem>? = null // 数据列表
)
