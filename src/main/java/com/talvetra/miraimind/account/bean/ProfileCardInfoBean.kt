package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class ProfileCardInfoBean(
    val gender: Int,
    val id: String,
    val avatar: String,//头像url
    val name: String,//名称
    val identity: String,//身份信息
    val relation: String,//关系
    val pronoun: String,//称呼
    val description: String,//简介
    val callUserName: String,//角色想被称呼的，比如老婆
    val maxCount: Int//最大配额
)
