package com.talvetra.miraimind.share.bean

/**
 * 卡片分享数据
 */
data class CardShareData constructor(
    val shareCard:ShareCard?=null,
    override var originShareUrl: String? = "",
    override var originShareContent: String? = "",
    override var shareUrl: String? = "",
    override val source: String = "",
    override var shareId: String = "",
    override var logMap: Map<String, String>? = null,
    val isSelf:Boolean = false,
    val onCardClickForSelf:(()->Unit)? = null,
    val onCardClickForOther:(()->Unit)? = null,
) : ShareData()
