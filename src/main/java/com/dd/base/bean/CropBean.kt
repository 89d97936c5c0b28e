/*
 * Carries an image path, its size and a crop flag as a Serializable value.
 */
package com.dd.base.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class CropBean(
   var width: Int,
   var height: Int,
   var mImagePath: String,
   var crop: Boolean
): Serializable
