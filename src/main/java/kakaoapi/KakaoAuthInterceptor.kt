/*
 * Attaches the stored access token as a bearer token to each request and retries once with a new
 * token when the server reports InvalidToken. The response body is read into a string and rebuilt,
 * so it can be parsed for an error here and still be read later. Token refresh runs under a lock
 * on the interceptor, and a token already refreshed by another call is reused.
 */
package kakaoapi

import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.ApiErrorResponse
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.network.ExceptionWrapper
import app.auth2.AuthManager
import app.auth2.TokenManagerProvider
import app.support.JsonSerializer
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class KakaoAuthInterceptor(
    @JvmField val tokenManagerProvider: TokenManagerProvider = TokenManagerProvider.instance,
    @JvmField val manager: AuthManager = AuthManager.instance,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken = tokenManagerProvider.manager.getToken()?.accessToken

        // With no stored access token the request is never sent, and a TokenNotFound client error
        // is thrown instead.
        val request =
            accessToken?.let {
                RequestTokens.withBearer(
                    chain.request(),
                    it,
                )
            } ?: throw ExceptionWrapper(
                ClientError(ClientErrorCause.TokenNotFound),
            )

        val response = chain.proceed(request)
        val responseBody = response.body
        // string() consumes the one-shot body, so the response is rebuilt from the saved string.
        val bodyString = responseBody?.string()
        val reWrappedResponse =
            response
                .newBuilder()
                .body(bodyString?.toResponseBody(responseBody?.contentType()))
                .build()

        val apiError =
            if (!reWrappedResponse.O() && bodyString != null) {
                val apiErrorResponse =
                    JsonSerializer.fromJson(
                        bodyString,
                        ApiErrorResponse::class.java,
                    )
                if (apiErrorResponse != null) {
                    // The numeric error code is turned into a string and parsed as an
                    // ApiErrorCause; if that yields null, no ApiError is built and the response is
                    // returned unchanged.
                    val errorCause: ApiErrorCause? =
                        JsonSerializer.fromJson(
                            "${apiErrorResponse.code}",
                            ApiErrorCause::class.java,
                        )
                    errorCause?.let {
                        ApiError(
                            reWrappedResponse.code,
                            it,
                            apiErrorResponse,
                        )
                    }
                } else {
                    null
                }
            } else {
                null
            }
        if (reWrappedResponse.O() || apiError == null || apiError.reason != ApiErrorCause.InvalidToken) {
            return reWrappedResponse
        }
        synchronized(this) {
            val oldToken = tokenManagerProvider.manager.getToken()
            oldToken?.let {
                val newAccessToken =
                    if (oldToken.accessToken != accessToken) {
                        oldToken.accessToken
                    } else {
                        try {
                            manager.refreshToken(oldToken).accessToken
                        } catch (e: Throwable) {
                            throw ExceptionWrapper(e)
                        }
                    }
                val requestWithNewToken =
                    RequestTokens.withBearer(
                        request,
                        newAccessToken,
                    )
                // The retry's response is returned as is, so a second InvalidToken is not retried.
                return chain.proceed(requestWithNewToken)
            }
        }

        // Reached only when no token is stored once the lock is held.
        return reWrappedResponse
    }
}
