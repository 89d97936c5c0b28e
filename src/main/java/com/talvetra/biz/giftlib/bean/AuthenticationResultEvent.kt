package com.talvetra.biz.giftlib.bean

/**
 * 接收实人认证事件
 */
data class AuthenticationResultEvent(
    var isOk: Boolean
)
