/*
 * Shares media and links through the system share sheet after a runtime permission request. share
 * sends MediaVideoShareData to shareVideo and every other ShareData to shareImage. Both ask
 * XXPermissions for the storage and media permissions and build an ACTION_SEND chooser only once
 * all of them are granted. Images are first written to a file by saveBitmap, while videos use
 * their existing path; either file is exposed through FileProvider. Outcomes are logged under the
 * "more" channel name through logClick, and on the share paths the caller's callback runs only
 * when every permission is granted.
 */
package app.share3

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import com.talvetra.miraimind.share.bean.MediaImageShareData
import com.talvetra.miraimind.share.bean.MediaVideoShareData
import com.talvetra.miraimind.share.bean.ShareData
import java.io.File
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class MoreSharePlatform : BaseShareChannel() {
    override fun share(
        activity: Activity,
        data: ShareData,
        callback: ((Any?) -> Unit)?
    ) {
        // Only MediaVideoShareData goes to the video path; every other ShareData is handed to
        // shareImage, which expects a MediaImageShareData.
        if(data is MediaVideoShareData){
            shareVideo(activity, data, callback)
        }else{
            shareImage(activity, data, callback)
        }
    }

    override fun copyLink(activity: Activity, data: ShareData, callback: ((Any?) -> Unit)?) {
        // The base copyLink runs first, then the share URL is offered as plain text through a
        // chooser so the user picks the receiving app.
        super.copyLink(activity, data, callback)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, data.shareUrl)
        intent.type = "text/plain" // 设置分享内容的类型
        activity.startActivity(Intent.createChooser(intent, "Share Video"))
        logClick("more", data.source, data.shareId)
        callback?.invoke(null)
    }

    /**
     * When the bitmap is null nothing happens at all: no permission prompt, no log and no
     * callback.
     */
    private fun shareImage(activity: Activity, shareData: ShareData, callback: ((Any?) -> Unit)?){
        (shareData as MediaImageShareData?)?.bitmap?.let { bitmap ->
            //需要申请权限
            XXPermissions.with(activity)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .permission("android.permission.READ_MEDIA_IMAGES")
                .permission("android.permission.READ_MEDIA_VIDEO")
                .permission("android.permission.READ_MEDIA_AUDIO")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        // A partial grant (allGranted false) leaves this path without sharing,
                        // logging or calling back.
                        if (allGranted) {
                            // saveBitmap writes the image to a file, and getUriForFile turns it
                            // into a content URI under the provider authority, which must match
                            // the declared provider whose paths cover the saved file.
                            val savedFileUri = saveBitmap(bitmap)?.let {
                                FileProvider.getUriForFile(
                                    activity,
                                    "com.talvetra.miraimind.fileprovider",
                                    it
                                )
                            }

                            if (savedFileUri != null) {
                                val intent = Intent()
                                intent.action = Intent.ACTION_SEND
                                intent.putExtra(Intent.EXTRA_STREAM, savedFileUri)
                                intent.type = "image/jpeg" // 图片的 MIME 类型
                                activity.startActivity(Intent.createChooser(intent, "Share Image"))
                            }
                            // Logging and the callback happen even when saving failed and no
                            // chooser was opened, so the callback does not mean the image was
                            // sent.
                            logClick("more", shareData.source, shareData.shareId, shareData.logMap)
                            callback?.invoke(null)
                        }
                    }

                    override fun onDenied(
                        permissions: List<String>,
                        allGranted: Boolean
                    ) {
                        // A refused request is logged like a share, but the callback is never
                        // invoked, so callers cannot learn of the refusal through it.
                        logClick("more", shareData.source, shareData.shareId, shareData.logMap)
                    }
                })
        }
    }

    /**
     * Requests the same permission set as the image path, but the result is handled by
     * VideoShareCallback rather than an anonymous object.
     */
    private fun shareVideo(activity: Activity, shareData: ShareData, callback: ((Any?) -> Unit)?){
        XXPermissions.with(activity)
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .permission("android.permission.READ_MEDIA_IMAGES")
            .permission("android.permission.READ_MEDIA_VIDEO")
            .permission("android.permission.READ_MEDIA_AUDIO")
            .request(VideoShareCallback(activity, shareData, this, callback))
    }

    /**
     * Holds what the permission result needs: the activity that starts the chooser, the data, the
     * platform instance used for logClick, and the caller's callback.
     */
    private class VideoShareCallback(
        private val activity: Activity,
        private val data: ShareData,
        private val platform: MoreSharePlatform,
        private val callback: ((Any?) -> Unit)?
    ) : OnPermissionCallback {

        override fun onGranted(
            permissions: List<String>,
            allGranted: Boolean
        ) {
            if (allGranted) {
                // The path must point inside a location configured for the FileProvider, or
                // getUriForFile throws.
                val filePath = (data as MediaVideoShareData).path
                val videoUri = FileProvider.getUriForFile(
                    activity,
                    "com.talvetra.miraimind.fileprovider",
                    File(filePath)
                )

                // 创建分享意图
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_STREAM, videoUri)
                // The wildcard video type lets any app that accepts video appear in the chooser.
                intent.type = "video/*" // 视频的 MIME 类型

                // 启动分享意图
                activity.startActivity(Intent.createChooser(intent, "Share Video"))
                platform.logClick("more", (data as MediaVideoShareData).source, (data as MediaVideoShareData).shareId, (data as MediaVideoShareData).logMap)
                // Runs right after the chooser is started, not after the user picks a target.
                callback?.invoke(null)
            }
        }

        override fun onDenied(
            permissions: List<String>,
            allGranted: Boolean
        ) {
            // As with images, denial is only logged and the callback is left uncalled.
            platform.logClick("more", data.source, data.shareId, data.logMap)
        }
    }
}
