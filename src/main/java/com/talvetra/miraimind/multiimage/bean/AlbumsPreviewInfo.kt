/*
 * Describes one album preview with its owner, image URL, unlock state and price; the price,
 * action, audit and text fields may be null.
 */
package com.talvetra.miraimind.multiimage.bean

import androidx.annotation.Keep

@Keep
data class AlbumsPreviewInfo(
    val owner: String,
    val albumId: String,
    val albumUrl: String,
    val unLockGotoAction: String? = null,
    val auditStatus: String? = null,
    val price: Int?,
    val unlocked: Boolean,
    val setBackground: Boolean,
    val unlockType: String,
    val unlockText: String? = null,
    val levelAlbumToast: String? = null,
)
