/*
 * Lazily builds two shared clients, one for the kapi host and one for the kauth host, and hands
 * them out through extension functions on RetrofitBuilder. Only the kapi client adds
 * KakaoAuthInterceptor and LoggingInterceptor.
 */
package kakaoapi

import com.kakao.sdk.common.KakaoSdk
import ii0.z_2
import kakaonet.HeaderInterceptor
import kakaonet.RetrofitBuilder
import okhttp3.OkHttpClient

/**
 * Built on first access and reused by every later call.
 */
private val kapiRetrofit: z_2 by lazy {
    RetrofitBuilder
        .build(
            "https://${KakaoSdk.hosts.kapi}",
            OkHttpClient
                .Builder()
                .c(HeaderInterceptor())
                .c(KakaoAuthInterceptor())
                .c(LoggingInterceptor())
                .c(RetrofitBuilder.defaultInterceptor()),
        )
}

private val authRetrofit: z_2 by lazy {
    RetrofitBuilder
        .build(
            "https://${KakaoSdk.hosts.kauth}",
            OkHttpClient
                .Builder()
                .c(HeaderInterceptor())
                .c(RetrofitBuilder.defaultInterceptor()),
        )
}

/**
 * 카카오 API 를 호출하는 클라이언트
 */
fun RetrofitBuilder.getKapiService(): z_2 = kapiRetrofit

/**
 * 카카오 인증관련 API 를 호출하는 클라이언트
 */
fun RetrofitBuilder.getAuthService(): z_2 = authRetrofit
