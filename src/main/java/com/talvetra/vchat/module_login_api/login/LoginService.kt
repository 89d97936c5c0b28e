/*
 * Contract of the login service: setup, IM token and session, login, user and visitor checks,
 * logout and info renewal.
 */
package com.talvetra.vchat.module_login_api.login

import android.content.Context

/**
 * The login module's service ("/login/service"): session tokens, sign-in state and logout.
 */
interface LoginService {
    fun init(applicationContext: Context?)
    fun initDeviceInfo(context: Context)
    val imToken: String
    val session: String
    fun isLogin(): Boolean
    fun isUserLogin(): Boolean
    fun isVisitorLogin(): Boolean
    fun logout(immediately: Boolean)
    fun renewInfo()
}
