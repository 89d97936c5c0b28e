package app.mk.bridge

import app.common2.orEmptyString
import com.talvetra.miraimind.share.bean.MkShareData

internal fun MkActionBridge.openShareAvatarCoroutine(shareData: MkShareData?) {
    // Null data or a missing avatar gives an empty URL.
    val avatarUrl = (shareData?.botAvatar.orEmptyString())
    loadImageWithGlide(avatarUrl)
}
