/*
 * Carries one image, given as a path with an optional bitmap, along with the common share fields
 * and bot details.
 */
package com.talvetra.miraimind.share.bean

import android.graphics.Bitmap

data class SingleImageShareData(
    val path: String,
    var bitmap: Bitmap? = null,
    override var originShareUrl: String? = "",
    override var originShareContent: String? = "",
    override var shareUrl: String? = "",
    override val source: String = "",
    override var shareId: String = "",
    override var logMap: Map<String, String>? = null
) : ShareData(), BotInfoProvider {
    /**
     * Declared in the body rather than the constructor, so botBgImage and creatorName are left out
     * of equals, hashCode, toString and copy.
     */
    override var botBgImage: String? = null
    override var creatorName: String? = null
}
