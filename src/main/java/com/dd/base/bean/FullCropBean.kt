/*
 * Holds an image path, its size, a crop flag and a Rect.
 */
package com.dd.base.bean

import android.graphics.Rect

import androidx.annotation.Keep

@Keep
data class FullCropBean(
   var width: Int,
   var height: Int,
   var mImagePath: String,
   var crop: Boolean,
    var rect: Rect
){
    /**
     * Declared in the body, so data-class equals, hashCode, copy and toString ignore it.
     */
    var ration:String=""
}
