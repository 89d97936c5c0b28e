/*
 * Immutable record of one generated entry: id, title, result action, source code and optional
 * text, date string, status code and a list of image strings.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class ImageGeneratedListBean(
    val generateId: String,
    val title: String,
    val gotoResultAction: String,
    val generateSource: Int,
    val generateSourceText: String?,
    val dateTimeString: String,
    val generateStatus: Int,
    val images: ArrayList<String>
)
