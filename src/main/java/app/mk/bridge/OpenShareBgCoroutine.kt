package app.mk.bridge

import android.graphics.Bitmap
import app.common2.orEmptyString
import app.share3.ShareImageRenderer
import com.bumptech.glide.Glide
import com.talvetra.miraimind.mk.activity.BaseMkActivity
import com.talvetra.miraimind.share.bean.BotInfoProvider
import com.talvetra.miraimind.share.bean.ShareData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The caller launches this on Dispatchers.Default, so the blocking get() stays off the main
 * thread.
 */
internal suspend fun openShareBgCoroutine(shareData: ShareData, activity: BaseMkActivity) {
    val bg = shareData as? BotInfoProvider
    // Data that is not a BotInfoProvider, or has no background, gives an empty URL.
    val avatarUrl = bg?.botBgImage.orEmptyString()
    // Blocking load; runs on the dispatcher the caller launched with
    val bitmap = try {
        Glide.with(activity.applicationContext)
            .asBitmap()
            .load(avatarUrl)
            .submit()
            .get()
    } catch (e: Exception) {
        return
    }
    withContext(Dispatchers.Main) {
        applyShareBackground(activity, bitmap, shareData)
    }
}

/** Without a QR card the background image itself is what is shared. */
private fun applyShareBackground(activity: BaseMkActivity, bitmap: Bitmap, shareData: ShareData) =
    ShareImageRenderer.showShareDialog(activity, shareData, bitmap)
