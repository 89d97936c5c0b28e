/*
 * Serializable image upload record with the remote URLs, dimensions kept as strings, file name
 * parts, an ordering index, and an optional local file and crop ratio.
 */
package com.dd.base.bean

import androidx.annotation.Keep
import java.io.File
import java.io.Serializable

@Keep
data class UploadImageBean(
    var thumbnail: String,
    var width: String,
    var url: String,
    var icon: String,
    var height: String,
    var filename: String,
    var extension: String,
    /** 序号  */
    var index: Int,
    var picColor: String? = null,
    var mImageFile: File? = null,
    /** 裁剪 宽/高 "16:9"或"2:1"  */
    var cropRation: String? = null
) : Serializable
