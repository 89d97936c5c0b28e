/*
 * Pairs a guid with an upload URL; @Keep protects it from shrinking.
 */
package com.dd.base.albums

import androidx.annotation.Keep

@Keep
data class ImageGuidBean(
    var guid: String,
    var uploadUrl: String,
)
