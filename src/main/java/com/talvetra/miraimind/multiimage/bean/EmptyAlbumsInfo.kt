/*
 * Icon, texts and button target for an empty album view; every field is required.
 */
package com.talvetra.miraimind.multiimage.bean

import androidx.annotation.Keep

@Keep
data class EmptyAlbumsInfo(
    val icon: String,
    val buttonText: String,
    val emptyText: String,
    val createText: String,
    val buttonGoto: String
)
