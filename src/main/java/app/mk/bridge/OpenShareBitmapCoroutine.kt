/*
 * Renders the share image on the caller's dispatcher, then switches to Main so
 * openShareSendCoroutine can dismiss the progress dialog and show the share dialog.
 */
package app.mk.bridge

import com.talvetra.miraimind.mk.activity.BaseMkActivity
import com.talvetra.miraimind.share.bean.ShareData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.share3.ShareImageRenderer

internal suspend fun openShareBitmapCoroutine(
    activity: BaseMkActivity,
    shareData: ShareData
) {
    // Rendering runs on the caller's dispatcher.
    val shareBitmap = try {
        ShareImageRenderer.createShareBitmap(activity, shareData)
    } catch (e: Exception) {
        // A rendering failure returns before switching to Main, so the share dialog never opens.
        return
    }
    withContext(Dispatchers.Main) {
        openShareSendCoroutine(activity, shareData, shareBitmap)
    }
}
