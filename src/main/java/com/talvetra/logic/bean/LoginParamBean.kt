/*
 * Holds the values gathered for a login request.
 */
package com.talvetra.logic.bean

/**
 * Each field is a var String defaulting to empty, so an instance can be built with no arguments.
 */
data class LoginParamBean(
    // 账号
    var identifier: String = "",
    // 手机区号
    var areaCode: String = "",
    // 第三方uid
    var thirdUid: String = "",
    // 验证码
    var code: String = "",
    var country: String = "",
    var area: String = "",
    //定位经纬度
    var lng: String = "",
    var lat: String = "",
    //小程序登陆验证类型
    var mdpLoginType: String = ""
) {
}
