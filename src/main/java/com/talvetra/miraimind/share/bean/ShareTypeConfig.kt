/*
 * Maps each kind of share payload to the share targets offered for it, picked by its runtime type
 * with one extra check on card data. The when is an expression with no else branch, so every
 * ShareData subtype needs a branch here or this stops compiling.
 */
package com.talvetra.miraimind.share.bean

import com.talvetra.miraimind.share.config.ShareType

object ShareTypeConfig {
    /**
     * Builds a new list in the written order; CARD appears only for a CardShareData whose
     * shareCard is set.
     */
    fun forType(data: ShareData): List<ShareType> {
        return when(data) {
            is ImageShareData -> {
                listOf(
                    ShareType.X, ShareType.LINE, ShareType.PHOTO, ShareType.LINK,
                    ShareType.MORE
                )
            }
            is CardShareData -> {
                // A null shareCard drops CARD, so such a card share gets four targets: X, LINE,
                // LINK and MORE.
                if(data.shareCard == null) {
                    listOf(
                        ShareType.X, ShareType.LINE, ShareType.LINK,
                        ShareType.MORE
                    )
                } else {
                    listOf(
                        ShareType.X, ShareType.LINE,
                        ShareType.CARD, ShareType.LINK,
                        ShareType.MORE
                    )
                }
            }
            is ChatShareData -> {
                listOf(
                    ShareType.X, ShareType.LINE, ShareType.CHAT,
                    ShareType.PHOTO, ShareType.LINK,
                    ShareType.MORE
                )
            }
            is LiveRoomShareData -> {
                listOf(
                    ShareType.X, ShareType.LINE,ShareType.PHOTO, ShareType.LINK,
                    ShareType.MORE
                )
            }
            is MediaVideoShareData -> {
                // Media video, media image and single image payloads all get the same three
                // targets, with SAVE but without X, PHOTO or LINK.
                listOf(
                    ShareType.MORE,
                    ShareType.LINE,
                    ShareType.SAVE,
                )
            }
            is MediaImageShareData  ->{
                listOf(
                    ShareType.MORE,
                    ShareType.LINE,
                    ShareType.SAVE
                )
            }
            is SingleImageShareData ->{
                listOf(
                    ShareType.MORE,
                    ShareType.LINE,
                    ShareType.SAVE,
                )
            }
            is TextShareData -> {
                listOf(
                    ShareType.X, ShareType.LINE, ShareType.PHOTO, ShareType.LINK,
                    ShareType.MORE
                )
            }
        }
    }
}
