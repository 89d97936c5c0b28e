// Stand-in for the maker's third-party sign-in SDK (Google, LINE through a transparent login
// screen): those services can't be reached here, so each answers as its service does for a user
// who signs in, with the stand-in's one account of that service (its id and token). The app hands
// them to its server's login; the server stand-in knows these accounts (stubs/server/data.json,
// "signInAccounts"). Another type of sign-in fails at once through the callback's onFailure.
package com.talvetra.biz.loginlib

import android.content.Context

/** What a finished sign-in hands back: the sign-in's type as its code on success, the account's id and its token. */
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
            val account = ACCOUNTS[type]
            if (account == null) callback?.onFailure(type, -1, "sign-in is not available")
            else callback?.onSuccess(LoginResult(type, account.first, account.second))
        }
    }

    companion object {
        /** The stand-in's account of each service (by sign-in type: 0 Google, 3 LINE): its id and token. */
        private val ACCOUNTS = mapOf(
            0 to ("google-standin-0001" to "google-standin-token"),
            3 to ("line-standin-0001" to "line-standin-token"),
        )

        @JvmStatic
        fun get(context: Context) = LoginSdk(context)
    }
}
