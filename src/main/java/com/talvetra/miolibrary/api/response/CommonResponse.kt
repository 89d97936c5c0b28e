/*
 * Generic response envelope where an ec of zero means success, with message em and payload data.
 */
package com.talvetra.miolibrary.api.response

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class CommonResponse<T> : Serializable {
    var ec: Int = 0
    var em: String = ""
    var data: T? = null

    fun isOk(): Boolean {
        return ec == 0
    }
}
