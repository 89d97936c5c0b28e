/*
 * Carries one nullable IM token; @Keep preserves it through code shrinking.
 */
package com.dd.base.im.api

import androidx.annotation.Keep

@Keep
data class ImBindToken(
    var imToken: String? = null
)
