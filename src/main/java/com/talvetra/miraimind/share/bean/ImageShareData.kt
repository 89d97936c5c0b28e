/*
 * Carries an image share, a file path plus an optional Bitmap, as ShareData with bot info.
 */
package com.talvetra.miraimind.share.bean

import android.graphics.Bitmap

data class ImageShareData(
    val path: String,
    var bitmap: Bitmap? = null,

    override var originShareUrl: String? = "",
    override var originShareContent: String? = "",
    override var shareUrl: String? = "",
    override val source: String = "",
    override var shareId: String = "",
    override var logMap: Map<String, String>? = null,
) : ShareData(), BotInfoProvider {

    /**
     * Outside the constructor, so equality ignores it and copy resets it to null.
     */
    override var botBgImage: String? = null

    override var creatorName: String? = null
}
