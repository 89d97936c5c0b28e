// Stands in for the Kakao SDK's (com.kakao.sdk, not served) user client. Kakao sign-in is not
// available here, so every login answers with a NotSupported client error.
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause

class UserApiClient private constructor() {
    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) =
        callback(null, ClientError(ClientErrorCause.NotSupported, "Kakao sign-in is not available"))

    companion object {
        val instance by lazy { UserApiClient() }
    }
}
