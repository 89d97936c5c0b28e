/*
 * Pairs an image url with its EditImageSource and an optional generateId.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class EditImageItem(val url: String, val source: EditImageSource, val generateId: String = "")
