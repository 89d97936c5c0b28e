package app.share3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.talvetra.miraimind.share.bean.MediaImageShareData
import com.talvetra.miraimind.share.bean.ShareData
import rh.h_2
import rh.s0_2

/**
 * Shares to one app fixed by package name: images as a content URI, links through a web tweet
 * intent.
 */
class XSharePlatform : BaseShareChannel() {
    override fun share(
        activity: Activity,
        data: ShareData,
        callback: ((Any?) -> Unit)?
    ){
        (data as? MediaImageShareData)?.bitmap?.let { bitmap ->
            //需要申请权限
            s0_2.b0(activity)
                .p("android.permission.WRITE_EXTERNAL_STORAGE")
                .p("android.permission.READ_MEDIA_IMAGES")
                .p("android.permission.READ_MEDIA_VIDEO")
                .p("android.permission.READ_MEDIA_AUDIO")
                .t(object : h_2 {
                    override fun a(permissions: List<String>, allGranted: Boolean) {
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
                                    // startActivity throws ActivityNotFoundException.
                                    setPackage("com.twitter.android") // Specify Twitter package explicitly
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // Grant permission for receiving app
                                }
                                activity.startActivity(intent)
                            }
                            // This is logged even when saving the bitmap failed and nothing was
                            // sent.
                            logClick("x", data.source, data.shareId, data.logMap)
                            callback?.invoke(null)
                        }
                    }

                    override fun b(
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
        openTweetIntent(activity, data.shareUrl)
        logClick("x", data.source, data.shareId)
        callback?.invoke(null)
    }

    private fun openTweetIntent(activity: Activity, url: String) {
        // Uri.encode escapes the URL's own reserved characters so it stays inside the text
        // parameter, e.g. "a?b=1&c=2" becomes "a%3Fb%3D1%26c%3D2".
        val tweetUrl = "https://twitter.com/intent/tweet?text=" + Uri.encode(url)
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl)))
    }
}
