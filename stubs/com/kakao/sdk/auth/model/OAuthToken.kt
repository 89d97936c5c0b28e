// Stands in for the Kakao SDK's (com.kakao.sdk, not served) sign-in token.
package com.kakao.sdk.auth.model

data class OAuthToken(val accessToken: String, val idToken: String? = null)
