// Stand-in for the maker's third-party sign-in SDK (Google, LINE through a transparent login
// screen): no sign-in service can be reached here, so every sign-in fails at once through the
// callback's onFailure.
package com.talvetra.biz.loginlib

import android.content.Context

/** What a finished sign-in hands back: code 0 on success, the account's id and its token. */
class LoginResult(val code: Int, val uid: String, val token: String)

interface LoginCallback {
    fun onSuccess(loginResult: LoginResult?)

    fun onFailure(requestCode: Int, resultCode: Int, message: String?)

    fun onCancel(requestCode: Int)
}

class LoginSdk private constructor(private val context: Context) {
    fun builder() = Builder()

    inner class Builder {
        private var type = 0
        private var callback: LoginCallback? = null

        fun setType(type: Int) = apply { this.type = type }

        fun setKey(key: String?) = this

        fun setCallback(callback: LoginCallback) = apply { this.callback = callback }

        fun start() {
            callback?.onFailure(type, -1, "sign-in is not available")
        }
    }

    companion object {
        @JvmStatic
        fun get(context: Context) = LoginSdk(context)
    }
}
