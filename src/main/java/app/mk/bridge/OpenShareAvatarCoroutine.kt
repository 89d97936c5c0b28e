package app.mk.bridge

import app.common2.orEmptyString
import com.bumptech.glide.Glide
import com.talvetra.miraimind.share.bean.MkShareData

internal fun MkActionBridge.openShareAvatarCoroutine(shareData: MkShareData?) {
    // Null data or a missing avatar gives an empty URL.
    val avatarUrl = (shareData?.botAvatar.orEmptyString())
    loadImageWithGlide(avatarUrl)
}

/** Loads the avatar into Glide's cache, so the share dialog shows it at once; a failed load is skipped. */
private fun MkActionBridge.loadImageWithGlide(url: String) {
    runCatching { Glide.with(activity.applicationContext).load(url).submit().get() }
}
