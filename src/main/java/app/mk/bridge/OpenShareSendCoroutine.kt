/*
 * Closes the progress dialog, then shows the share dialog with the rendered bitmap; it is called
 * on Main once rendering finishes.
 */
package app.mk.bridge

import android.graphics.Bitmap
import com.talvetra.miraimind.mk.activity.BaseMkActivity
import com.talvetra.miraimind.share.bean.ShareData
import app.share3.ShareImageRenderer

internal fun openShareSendCoroutine(
    activity: BaseMkActivity,
    shareData: ShareData,
    shareBitmap: Bitmap?
) {
    // This is dismissed first, so it closes even when no bitmap was rendered.
    activity.dismissProgressDialog()
    // Without a rendered image there is nothing to share.
    shareBitmap?.let { ShareImageRenderer.showShareDialog(activity, shareData, it) }
}
