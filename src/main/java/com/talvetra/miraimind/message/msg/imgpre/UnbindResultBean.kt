/*
 * Gson-mapped unbind reply. unbindImage treats only a true result as success.
 */
package com.talvetra.miraimind.message.msg.imgpre

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UnbindResultBean(
    @SerializedName("result") val result: Boolean? = null
)
