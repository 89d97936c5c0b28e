/*
 * One AI reply segment with sender details; every field is nullable.
 */
package com.talvetra.miraimind.multiimage.bean

import androidx.annotation.Keep

@Keep
data class MultiImageAlbumInfoBotMsg(
    val segId: Int?,
    val segType: Int?,
    val text: String?,
    val nickName: String?,
    val avatar: String?
)
