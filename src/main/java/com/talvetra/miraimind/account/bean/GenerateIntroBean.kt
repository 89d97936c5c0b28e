package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import com.dd.base.LongFetchResponse

/**
 * 角色AI生成的基础信息
 */
@Keep
data class GenerateIntroBean(
    val botName: String,//角色名字
    val cardDesc: String,//角色卡片介绍
    val backgroundDesc: String,//角色背景介绍
    val longIntro: String,//AI角色生成的长介绍
    val helloText: String, //打招呼内容
): LongFetchResponse()
