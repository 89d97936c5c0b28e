/*
 * Mutable style option with URLs, ids, title, coin counts, gender and type; coinUnitCount may be
 * null.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class ImageStyleBean(
    var url: String,
    var tagUrl: String,
    var styleId: String,
    var title: String,
    var coinCount: Int,
    var gender: String,
    var type: Int,
    var coinUnitCount: Int?
) {
    /**
     * Declared in the body, so select is left out of equals, hashCode, copy and toString.
     */
    var select: Boolean = false
}
