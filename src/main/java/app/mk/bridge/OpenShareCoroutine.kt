/*
 * Chooses one of three share flows for an MkShareData and launches it from the activity. Channel
 * type "5" data becomes a ShareData carrying logging fields. It then either shares the background
 * image directly when skipQR is 1, or shortens the URL and renders a share bitmap. Any other data
 * preloads the avatar behind a progress dialog and then opens ShareEntryDialog.
 */
package app.mk.bridge

import app.common2.orEmptyString
import app.common2.showDialogSafely
import com.talvetra.miraimind.mk.activity.BaseMkActivity
import com.talvetra.miraimind.share.ShareEntryDialog
import com.talvetra.miraimind.share.bean.MkShareData
import com.talvetra.miraimind.share.bean.ShareData
import com.talvetra.miraimind.share.bean.ShareDataFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import app.share2.getShortUrl

internal suspend fun MkActionBridge.openShareCoroutine(shareData: MkShareData?, activity: BaseMkActivity) {
    try {
        if (shareData != null && shareData.channelType == "5") {
            val newShareData: ShareData = ShareDataFactory.INSTANCE.fromOldData(shareData).apply {
                logMap = mapOf(
                    "source_page" to (shareData.source.orEmptyString()),
                    "shared_id" to (shareData.shareId.orEmptyString())
                )
            }
            // Both branches launch on lifecycleScope with Dispatchers.Default, so the blocking
            // Glide and render calls run off the main thread.
            if (shareData.skipQR == 1) {
                activity.lifecycleScope.launch(Dispatchers.Default) {
                    openShareBgCoroutine(newShareData, activity)
                }
            } else {
                // onReady runs inside the IO context after originShareUrl and shareUrl are
                // updated, so the launched render sees the shortened values.
                fetchShareUrl(newShareData) { url ->
                    activity.lifecycleScope.launch(Dispatchers.Default) {
                        openShareBitmapCoroutine(activity, newShareData)
                    }
                }
            }
        } else {
            // The progress dialog covers the blocking avatar load and is dismissed before the
            // entry dialog appears.
            activity.showProgressDialog()
            withContext(Dispatchers.Default) {
                openShareAvatarCoroutine(shareData)
            }
            activity.dismissProgressDialog()
            val shareEntryDialog =
                ShareEntryDialog(activity, ShareDataFactory.INSTANCE.fromOldData(shareData).apply {
                    skipQR = shareData?.skipQR == 1
                })
            shareEntryDialog.showDialogSafely(activity.supportFragmentManager)
        }
    } catch (e: Exception) {
        // Dismisses on any failure caught here, so a progress dialog opened by the else branch is
        // not left showing.
        activity.dismissProgressDialog()
    }
}

/** Shortens the share URL (the original stays when that fails), then hands it on. */
private suspend fun fetchShareUrl(data: ShareData, onReady: (String) -> Unit) = withContext(Dispatchers.IO) {
    // Example: a non-empty short link s sets originShareUrl to s and shareUrl to
    // originShareContent, a space, then s; a null or empty result, or a thrown error, leaves both
    // fields unchanged.
    runCatching { getShortUrl(data.originShareUrl.orEmpty(), data.source) }.getOrNull()?.takeIf { it.isNotEmpty() }?.let {
        data.originShareUrl = it
        data.shareUrl = "${data.originShareContent} $it"
    }
    onReady(data.originShareUrl.orEmpty())
}
