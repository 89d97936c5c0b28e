/*
 * Login session data returned for a user, with int codes checked against companion constants by
 * the predicate methods. userVipType is declared in the class body rather than the constructor, so
 * the generated equals, hashCode, copy and toString ignore it and it stays 0 unless set
 * afterwards.
 */
package com.dd.base.bean.user

import androidx.annotation.Keep

@Keep
data class LoginBean(
    var sessionId: String,
    var complete: Boolean = true,
    var imToken: String,
    var chatUserId: String,
    var userId: String,
    // 用户头像
    var avatar: String?,
    // 用户昵称
    var nickname: String?,
    // 是否注册
    var register: Boolean?,
    // 注册地区
    var regionName: String?,
    // 注册地区代码
    var regionCode: String?,
    // 用户类型(1：游客，2：正式用户)
    var userType: Int = 1,
    // 用户等级(0: 普通用户；1: 保护用户)
    var userCategory: Int = 0,
    // 跳转类型
    var jumpAction: String? = null) {

    /**
     * USER_VISITOR and USER_NORMAL are values of userType, while the three VIP constants are
     * values of userVipType; USER_VISITOR and USER_VIP both equal 1.
     */
    companion object {
        // 游客
        const val USER_VISITOR = 1
        // 正式用户
        const val USER_NORMAL = 2
        // VIP类型-None
        const val USER_SVIP_NONE = 0
        // VIP
        const val USER_VIP = 1
        // SVIP
        const val USER_SVIP = 2
    }

    // vip类型(0：非VIP, 1: VIP, 2: SVIP)
    var userVipType = 0

    fun isVisitor(): Boolean {
        return userType == USER_VISITOR
    }

    /**
     * A userType other than 1 or 2 makes both isVisitor and isNormal false.
     */
    fun isNormal(): Boolean {
        return userType == USER_NORMAL
    }

    // 保护用户
    fun isProtectUser(): Boolean {
        return userCategory == 1
    }

    // VIP
    fun isVip(): Boolean {
        return userVipType == USER_VIP
    }

    // SVIP
    fun isSVip(): Boolean {
        return userVipType == USER_SVIP
    }
}
