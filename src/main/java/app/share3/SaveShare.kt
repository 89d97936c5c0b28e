/*
 * Saves shared media on the device. Videos are inserted directly through MediaStoreHelper. Images
 * are requested with storage and media permissions and written by ImageSaver in SaveImageCallback,
 * which carries the activity, bitmap and callback into the asynchronous permission result. The
 * click is logged once, before the media type is checked.
 */
package app.share3

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import com.talvetra.miraimind.R
import com.talvetra.miraimind.share.bean.MediaImageShareData
import com.talvetra.miraimind.share.bean.MediaVideoShareData
import com.talvetra.miraimind.share.bean.ShareData
import app.analytics.ImageSaver
import app.analytics.MediaStoreHelper
import app.analytics.SavePathProvider
import app.util7.ResourceUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import toast.BaseToast
import java.io.File

class SaveShare : BaseShareChannel() {

    override fun share(activity: Activity, data: ShareData, onComplete: ((Any?) -> Unit)?) {
        logClick("save", data.source, data.shareId, data.logMap)
        if (data is MediaVideoShareData) {
            // The video branch returns without invoking onComplete.
            saveVideo(data)
            return
        }
        saveImage(activity, data, onComplete)
    }

    fun saveImage(activity: Activity, data: ShareData?, onComplete: ((Any?) -> Unit)?) {
        // A null data gives a null bitmap; non-null data of another type makes the cast throw;
        // with no bitmap, no request is made and onComplete is never called.
        val bitmap = (data as MediaImageShareData?)?.bitmap
        if (bitmap != null) {
            XXPermissions.with(activity)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_MEDIA_IMAGES)
                .permission(Manifest.permission.READ_MEDIA_VIDEO)
                .permission(Manifest.permission.READ_MEDIA_AUDIO)
                .request(SaveImageCallback(activity, bitmap, onComplete))
        }
    }

    fun saveVideo(data: ShareData?) {
        // A missing path becomes an empty string, so File is built from "".
        val path = (data as MediaVideoShareData?)?.path ?: ""
        MediaStoreHelper.insertVideo(System.currentTimeMillis(), File(path))
    }

    class SaveImageCallback(
        val activity: Activity,
        val bitmap: Bitmap,
        val onComplete: ((Any?) -> Unit)?
    ) : OnPermissionCallback {
        override fun onGranted(permissions: List<String>, isAll: Boolean) {
            if (isAll) {
                val path = SavePathProvider.INSTANCE.savePath
                // The file name is the current time in milliseconds plus ".jpg".
                val fileName = "${System.currentTimeMillis()}.jpg"
                ImageSaver.saveBitmap(activity, path, fileName, bitmap)
                BaseToast.show(ResourceUtils.getString(R.string.Saved))
            }
            // Completion is reported whether or not all permissions were granted.
            onComplete?.invoke(null)
        }

        override fun onDenied(permissions: List<String>, isAll: Boolean) {
            // Denial also reports completion, so the caller is always notified once the request
            // finishes.
            onComplete?.invoke(null)
        }
    }
}
