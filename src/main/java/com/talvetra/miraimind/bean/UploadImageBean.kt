/*
 * Carries an uploaded image's links, id and string-typed dimensions.
 */
package com.talvetra.miraimind.bean

import androidx.annotation.Keep

@Keep
data class UploadImageBean(
    var thumbnail: String,
    var width: String,
    var guid: String,
    var url: String,
    var icon: String,
    var height: String
) {
    /**
     * Body properties like this are left out of equals, hashCode, copy and toString.
     */
    var fileName:String=""
    var messageId:String=""
}
