/*
 * Carries a chat share as ShareData with bot info via BotInfoProvider; only path lacks a default.
 */
package com.talvetra.miraimind.share.bean

import android.graphics.Bitmap

data class ChatShareData(
    val userName: String? = "",
    val selectMsgPos: Int = 0,
    val sceneId: String? = "",
    val messageId: String? = "",
    val helloText: String? = "",
    val path: String,
    var bitmap: Bitmap? = null,
    val botBgVideo: String? = null,
    var chatId: String = "",
    override var originShareUrl: String? = "",
    override var originShareContent: String? = "",
    override var shareUrl: String? = "",
    override val source: String = "",
    override var shareId: String = "",
    override var logMap: Map<String, String>? = null,
    val hasShowIntro: Boolean? = null,
) : ShareData(), BotInfoProvider {

    /**
     * Body properties are left out of copy, equals, hashCode and toString, so a copy resets this
     * and creatorName to null.
     */
    override var botBgImage: String? = null

    override var creatorName: String? = null
}
