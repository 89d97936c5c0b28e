/*
 * Holds a live room's name, path and optional bitmap plus the inherited ShareData fields.
 */
package com.talvetra.miraimind.share.bean

import android.graphics.Bitmap

data class LiveRoomShareData(val liveRoomName: String,val path:String,var bitmap: Bitmap? = null,override var originShareUrl: String? = "", override var originShareContent: String? = "", override var shareUrl: String? = "", override val source: String = "", override var shareId: String="", override var logMap: Map<String, String>? = null ) : ShareData(), BotInfoProvider {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore both.
     */
    override var botBgImage: String? = null
    override var creatorName: String? = null
}
