package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

/**
 * 场景相关信息
 */
@Keep
data class ScenarioInfo(
    val noScenarioButtonText: String? = null, // 提示按钮的文案
    val noScenarioText: String? = null, // 未选择场景时的文本
    val scenarioTipsGoto: String? = null // 场景提示按钮跳转链接
)
