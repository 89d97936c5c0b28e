/*
 * Shares an image straight to the Twitter app and shares links through the Twitter web compose
 * page. share acts only on MediaImageShareData that carries a bitmap. Once all storage and media
 * permissions are granted, it saves the bitmap, wraps the file in a FileProvider URI and sends it
 * with an explicit package and a read grant. copyLink opens a tweet compose URL that holds the
 * encoded share URL. Completed and denied attempts are logged under the "x" channel name.
 */
package app.share3

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.talvetra.miraimind.share.bean.MediaImageShareData
import com.talvetra.miraimind.share.bean.ShareData
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class XSharePlatform : BaseShareChannel() {
    /**
     * Any data that is not a MediaImageShareData with a bitmap is ignored silently, with no
     * prompt, log or callback.
     */
    override fun share(
        activity: Activity,
        data: ShareData,
        callback: ((Any?) -> Unit)?
    ){
        (data as? MediaImageShareData)?.bitmap?.let { bitmap ->
            //需要申请权限
            XXPermissions.with(activity)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .permission("android.permission.READ_MEDIA_IMAGES")
                .permission("android.permission.READ_MEDIA_VIDEO")
                .permission("android.permission.READ_MEDIA_AUDIO")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        // A partial grant does nothing here: no intent, no log and no callback.
                        if (allGranted) {
                            val savedFileUri = saveBitmap(bitmap)?.let {
                                FileProvider.getUriForFile(
                                    activity,
                                    "com.talvetra.miraimind.fileprovider",
                                    it
                                )
                            }

                            if (savedFileUri != null) {
                                val intent = Intent(Intent.ACTION_SEND).apply {
                                    type = "image/*"
                                    putExtra(Intent.EXTRA_STREAM, savedFileUri)
                                    // There is no chooser, so if that package is not installed,
                                    // nothing is sent.
                                    setPackage("com.twitter.android") // Specify Twitter package explicitly
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // Grant permission for receiving app
                                }
                                // Catching the exception lets the log and callback below still run
                                // when no activity in that package handles the intent.
                                try {
                                    activity.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    // The target app is not installed; nothing to send to.
                                }
                            }
                            // Logging and the callback also run when the bitmap could not be
                            // saved.
                            logClick("x", data.source, data.shareId, data.logMap)
                            callback?.invoke(null)
                        }
                    }

                    // Denial is only logged; the callback is not called.
                    override fun onDenied(
                        permissions: List<String>,
                        allGranted: Boolean
                    ) {
                        logClick("x", data.source, data.shareId, data.logMap)
                    }
                })
        }
    }

    override fun copyLink(activity: Activity, data: ShareData, callback: ((Any?) -> Unit)?) {
        super.copyLink(activity, data, callback)
        // A null shareUrl becomes an empty string, which opens a compose page with empty text.
        openTweetIntent(activity, data.shareUrl.orEmpty())
        logClick("x", data.source, data.shareId)
        callback?.invoke(null)
    }

    private fun openTweetIntent(activity: Activity, url: String) {
        val tweetUrl = "https://twitter.com/intent/tweet?text=" + Uri.encode(url)
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl)))
    }
}
