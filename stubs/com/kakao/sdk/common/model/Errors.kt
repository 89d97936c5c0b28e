// Stands in for the Kakao SDK's (com.kakao.sdk, not served) error types: an API answer's error body
// and cause, and the errors the client raises itself.
package com.kakao.sdk.common.model

import com.google.gson.annotations.SerializedName

data class ApiErrorResponse(val code: Int, val msg: String? = null)

enum class ApiErrorCause {
    @SerializedName("-401") InvalidToken,
    @SerializedName("-1") Unknown
}

class ApiError(val statusCode: Int, val reason: ApiErrorCause, val response: ApiErrorResponse) :
    RuntimeException(response.msg)

enum class ClientErrorCause { TokenNotFound, NotSupported }

class ClientError(val reason: ClientErrorCause, message: String? = reason.name) : RuntimeException(message)
