/*
 * Shares a MediaImageShareData bitmap to Instagram. It first requests storage and media
 * permissions through XXPermissions. When every permission is granted, it saves the bitmap to a
 * file, turns the file into a FileProvider content URI and sends it with an ACTION_SEND intent
 * pinned to the Instagram package. The click is logged on a full grant and on denial, but the
 * callback runs only on a full grant.
 */
package app.share3

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.content.FileProvider
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.talvetra.miraimind.share.bean.MediaImageShareData
import com.talvetra.miraimind.share.bean.ShareData

class InsSharePlatform : BaseShareChannel() {

    override fun share(activity: Activity, data: ShareData, callback: ((Any?) -> Unit)?) {
        // Other ShareData types and a null bitmap return at once, without logging or invoking the
        // callback.
        val data = data as? MediaImageShareData ?: return
        val bitmap = data.bitmap ?: return
        XXPermissions.with(activity)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .permission(Manifest.permission.READ_MEDIA_IMAGES)
            .permission(Manifest.permission.READ_MEDIA_VIDEO)
            .permission(Manifest.permission.READ_MEDIA_AUDIO)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // A partial grant does nothing here: only a grant of every requested
                    // permission saves and shares.
                    if (all) {

                        // A null result from saveBitmap skips the intent, but the click is still
                        // logged and the callback still invoked below.
                        val file = saveBitmap(bitmap)
                        if (file != null) {
                            // The authority must match a FileProvider declared for the app, or
                            // getUriForFile throws.
                            val authority = "com.talvetra.miraimind.fileprovider"
                            val uri = FileProvider.getUriForFile(activity, authority, file)

                            val intent = Intent(Intent.ACTION_SEND).apply {
                                type = "image/*"
                                putExtra(Intent.EXTRA_STREAM, uri)
                                // Limits the share to Instagram. If it is not installed,
                                // nothing is sent.
                                setPackage("com.instagram.android")  // Instagram 包名
                                // Gives the receiving app read access to the content URI; without
                                // it the image cannot be opened on the other side.
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                            try {
                                activity.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                            }
                        }

                        logClick("ins", data.source, data.shareId, data.logMap)
                        // The callback always gets null, and runs even when saving failed or
                        // Instagram was not found.
                        callback?.invoke(null)

                    }
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean
                ) {
                    // Denial logs the click but never invokes the callback.
                    logClick("ins", data.source, data.shareId, data.logMap)
                }
            })

    }
}
