/*
 * Describes a video to share: its local path, an optional preview bitmap and background image, a
 * video link, plus the common sharing fields.
 */
package com.talvetra.miraimind.share.bean

import android.graphics.Bitmap

/**
 * Overrides every ShareData property except skipQR, which starts as false because ShareData() is
 * called with no arguments.
 */
data class MediaVideoShareData(
    val path: String,
    var bitmap: Bitmap? = null,
    val botBgImage: String? = null,
    val videoUrl: String = "",
    override var originShareUrl: String? = "",
    override var originShareContent: String? = "",
    override var shareUrl: String? = "",
    override val source: String = "",
    override var shareId: String = "",
    override var logMap: Map<String, String>? = null
) : ShareData()
