/*
 * Holds a text-only share with just the common link, content, source, id and log fields, each with
 * a default.
 */
package com.talvetra.miraimind.share.bean

data class TextShareData(
    override var originShareUrl: String? = "",
    override var originShareContent: String? = "",
    override var shareUrl: String? = "",
    override val source: String = "",
    override var shareId: String = "",
    override var logMap: Map<String, String>? = null
) : ShareData()
