package app.share3

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.talvetra.miraimind.share.bean.MediaImageShareData
import com.talvetra.miraimind.share.bean.ShareData
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class LineShare : BaseShareChannel() {

    override fun share(activity: Activity, data: ShareData, onComplete: ((Any?) -> Unit)?) {
        // The cast throws for data that is not MediaImageShareData, and a null bitmap returns
        // without asking for permissions.
        val imageBitmap = (data as MediaImageShareData).bitmap ?: return
        XXPermissions.with(activity)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .permission(Manifest.permission.READ_MEDIA_IMAGES)
            .permission(Manifest.permission.READ_MEDIA_VIDEO)
            .permission(Manifest.permission.READ_MEDIA_AUDIO)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, isAll: Boolean) {
                    // On a partial grant nothing is saved, logged or completed.
                    if (isAll) {
                        saveBitmap(imageBitmap)?.let {
                            val uri = "line://msg/image" + it.absoluteFile
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
                        }
                        // This runs even when saveBitmap returned null and no intent was started.
                        logClick("line", data.source, data.shareId, data.logMap)
                        onComplete?.invoke(null)
                    }
                }

                override fun onDenied(permissions: List<String>, isAll: Boolean) {
                    // Denial is logged but onComplete is not invoked.
                    logClick("line", data.source, data.shareId, data.logMap)
                }
            })
    }

    override fun copyLink(activity: Activity, data: ShareData, onComplete: ((Any?) -> Unit)?) {
        val headHtml = "line://msg/text/"
        val uri = Uri.parse(headHtml + Uri.encode(data.shareUrl))
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        logClick("line", data.source, data.shareId)
        onComplete?.invoke(null)
    }
}
