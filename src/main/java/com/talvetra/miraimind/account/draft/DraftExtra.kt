package com.talvetra.miraimind.account.draft

import androidx.annotation.Keep
import com.talvetra.miraimind.account.bean.CharacterConfig

// 草稿的Extra数据
@Keep
data class DraftExtra(
    // 角色配置项目
    val characterConfig: CharacterConfig? = null,
    // 草稿来源
    var source: String? = null,
)
