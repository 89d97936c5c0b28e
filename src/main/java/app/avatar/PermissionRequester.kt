/*
 * Requests the storage and media-image permissions through XXPermissions and turns the result into
 * the owner's granted or denied callback. A partial grant only shows a toast and calls neither
 * callback, while a denial always shows a toast and then calls onPermissionDenied with the
 * never-ask-again flag.
 */
package app.avatar

import android.Manifest
import android.content.Context
import app.ui.res.UiUtils
import com.example.baselibrary.R
import com.liulishuo.okdownload.OkDownloadProvider
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import toast.BaseToast

class PermissionRequester(
    private val context: Context,
    private val onPermissionGranted: () -> Unit,
    private val onPermissionDenied: (Boolean) -> Unit
) {
    companion object {
        /**
         * All three are requested together, and onGranted counts as success only when every one is
         * granted.
         */
        private val STORAGE_PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        )
    }

    fun requestStoragePermission() {
        XXPermissions.with(context)
            .permission(*STORAGE_PERMISSIONS)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        onPermissionGranted()
                    } else {
                        showToast(UiUtils.getString(R.string.avatar_need_sdcard))
                    }
                }

                override fun onDenied(permissions: MutableList<String>, neverAskAgain: Boolean) {
                    if (neverAskAgain) {
                        showToast(UiUtils.getString(R.string.avatar_need_sdcard))
                        // Opens the permission settings screen with a global context rather than
                        // the one given.
                        XXPermissions.startPermissionActivity(OkDownloadProvider.context, permissions)
                    } else {
                        showToast(UiUtils.getString(R.string.avatar_need_sdcard))
                    }
                    // Called after the toast on both denial paths.
                    onPermissionDenied(neverAskAgain)
                }
            })
    }

    private fun showToast(message: String) {
        BaseToast.show(message)
    }
}
