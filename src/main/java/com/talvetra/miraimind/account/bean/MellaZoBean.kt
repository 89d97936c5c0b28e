/*
 * Serializable mutable state for one image item, including a loading flag and progress.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MellaZoBean(
    var imageUrl: String = "",
    var guid: String = "",
    var isLoading: Boolean = false,
    var progress: Int = 0,
    var generateId: String?,
    var gender: String? = null,
    var styleId: String? = null
) : Serializable {
    /**
     * Body property, so equals, hashCode, toString and copy ignore title.
     */
    var title = ""
}
