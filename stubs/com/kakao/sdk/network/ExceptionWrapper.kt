// Stands in for the Kakao SDK's (com.kakao.sdk, not served) wrapper that carries an error through
// OkHttp, which only lets IOExceptions out of an interceptor.
package com.kakao.sdk.network

import java.io.IOException

class ExceptionWrapper(val origin: Throwable) : IOException(origin)
