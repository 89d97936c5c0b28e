/*
 * Carries an image path and optional bitmaps for sharing alongside the inherited ShareData fields.
 */
package com.talvetra.miraimind.share.bean

import android.graphics.Bitmap

/**
 * bitmap and showBitmap are held separately, and bitmapTargetWidth defaults to 0.
 */
data class MediaImageShareData(val path:String,var bitmap: Bitmap? = null,override var originShareUrl: String? = "", override var originShareContent: String? = "", override var shareUrl: String? = "", override val source: String = "", override var shareId: String="", override var logMap: Map<String, String>? = null,var bitmapTargetWidth: Int = 0,var showBitmap: Bitmap? = null  ) : ShareData()
