// Stands in for the Kakao SDK's (com.kakao.sdk, not served) user client. Kakao can't be reached
// here, so a login answers as Kakao does for a user who signs in: with the stand-in's one Kakao
// account's tokens (its id token and access token), which the server stand-in knows
// (stubs/server/data.json, "signInAccounts").
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken

class UserApiClient private constructor() {
    /**
     * This calls back at once, on the caller's thread, without opening KakaoTalk, while the SDK
     * answers only after the KakaoTalk sign-in.
     */
    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) =
        callback(OAuthToken("kakao-standin-access-token", "kakao-standin-0001"), null)

    companion object {
        val instance by lazy { UserApiClient() }
    }
}
