/*
 * Lets the user pick an image from the album, then optionally crops it and/or uploads it, and
 * reports the outcome through a SelectCallback. A start method stores weak references to the host,
 * creates the crop manager and requests storage permission before launching the picker. The host
 * must forward onActivityResult, which routes by request code to album, camera or crop handling.
 * The config flags decide the path: hasCrop sends the album image to the crop screen, and
 * hasUpload sends the resulting file to ImageUploader behind a loading dialog. Otherwise the file
 * goes straight to onCropResult.
 */
package app.avatar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import androidx.fragment.app.Fragment
import app.analytics.ProgressDialog
import app.ui.res.UiUtils
import app.gif.ImageUploader
import app.gif.LegacyCropUtils
import app.log3.EventTracker
import app.params.EventParams
import app.util7.ResourceUtils
import com.dd.base.bean.CropBean
import com.dd.base.bean.FullCropBean
import com.dd.base.bean.UploadImageBean
import com.example.baselibrary.R
import toast.BaseToast
import java.io.File
import java.lang.ref.WeakReference

class AvatarSelectHelper(
    private val config: AvatarSelectConfig,
    private val callback: SelectCallback
) {
    /**
     * Extra names read from the crop screen's result Intent, so they must match the keys that
     * screen writes.
     */
    companion object {
        private const val KEY_CROP_PATH = "CorpPath"
        private const val KEY_UPLOAD_RESULT = "uploadResult"
        private const val KEY_CROP_RATION = "cropRation"
        private const val KEY_RECT = "rect"
        private const val KEY_CROP_INFO = "cropInfo"
        private const val KEY_RATION = "ration"
        private const val KEY_HAS_UPLOAD = "hasUpload"

        inline fun create(block: Builder.() -> Unit): AvatarSelectHelper =
            Builder().apply(block).build()
    }

    class Builder {
        private val config = AvatarSelectConfig()
        /**
         * Must be set before build(), or reading it throws UninitializedPropertyAccessException.
         */
        private lateinit var callback: SelectCallback

        fun setCallback(callback: SelectCallback) = apply { this.callback = callback }
        fun configure(block: AvatarSelectConfig.() -> Unit) = apply { config.block() }
        fun build(): AvatarSelectHelper = AvatarSelectHelper(config, callback)

        /** The same as [configure], as the web bridge calls it. */
        fun with(block: AvatarSelectConfig.() -> Unit) = configure(block)

        /** Takes a callback of the (localPath, imageUrl) form: an upload's file and URL, or an error with code -1. */
        fun callback(callback: IImageSelectCallback) = setCallback(object : SelectCallback {
            // Crop-only results are dropped, so this adapter reports only upload outcomes.
            override fun onCropResult(file: File?, bean: FullCropBean?, ratio: String) = Unit

            override fun onUploadSuccess(uploadImageBean: UploadImageBean?) =
                callback.onImageSelected(uploadImageBean?.mImageFile?.absolutePath, uploadImageBean?.url, false, null)

            override fun onError(errorMsg: String) = callback.onError(-1, errorMsg)
        })
    }

    /**
     * Weak references keep the helper from pinning a finished host; once collected, get() returns
     * null and calls through them do nothing.
     */
    private var fragmentRef: WeakReference<Fragment> = WeakReference(null)
    private var activityRef: WeakReference<Activity> = WeakReference(null)
    private var contextRef: WeakReference<Context?> = WeakReference(null)

    private val context: Context?
        get() = contextRef.get()

    private var imageCropManager: ImageCropManager? = null

    private var tempFile: File? = null
    /**
     * Created on first use after each release, so the dialog binds to whatever context is current
     * on upload; it throws if the context has already been released.
     */
    private var dialogInstance: ProgressDialog? = null
    private val loadingDialog: ProgressDialog
        get() = dialogInstance ?: createLoadingDialog().also { dialogInstance = it }
    private val fileManager = ImageFileHelper()

    /**
     * Binds to the activity, then opens the album once storage permission is granted.
     */
    fun startFromActivity(activity: Activity) {
        this.activityRef = WeakReference(activity)
        this.contextRef = WeakReference(activity as Context)
        ensureAlbumHelper()
        checkPermissionAndOpenAlbum()
    }

    fun startFromFragment(fragment: Fragment) {
        this.fragmentRef = WeakReference(fragment)
        // fragment.context is null for a detached fragment, and then permission is never requested
        // and no callback fires.
        this.contextRef = WeakReference(fragment.context)
        ensureAlbumHelper()
        checkPermissionAndOpenAlbum()
    }


    /**
     * Unlike the start methods, this only configures and does not open the album.
     */
    fun setupFromActivity(customSizeEdit: Boolean, activity: Activity) {
        this.activityRef = WeakReference(activity)
        this.contextRef = WeakReference(activity as Context)
        ensureAlbumHelper()
        config.useCustomSizeEdit = customSizeEdit
        // The config is updated as well, because a manager created later reads its settings from
        // the config.
        imageCropManager?.setCustomSizeEdit(customSizeEdit)
    }

    fun setupFromFragment(aspectX: Int, aspectY: Int, fragment: Fragment) {
        this.fragmentRef = WeakReference(fragment)
        this.contextRef = WeakReference(fragment.context)
        ensureAlbumHelper()
        config.aspectX = aspectX
        config.aspectY = aspectY
        imageCropManager?.setAspect(aspectX, aspectY)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored without any callback.
        if (resultCode != Activity.RESULT_OK) return
        when (RequestCode.fromCode(requestCode)) {
            RequestCode.AlbumRequestCode -> handleAlbumResult(data)
            RequestCode.CameraRequestCode -> handleCameraResult()
            RequestCode.CropRequestCode -> handleCropResult(data)
            // Takes the same path as a camera result and works on the stored tempFile.
            RequestCode.CropCancelRequestCode -> handleCameraResult()
            else -> {}
        }
    }

    /**
     * Call when the host is destroyed; a later upload needs a fresh start or setup call to supply
     * a context.
     */
    fun releaseReferences() {
        fragmentRef.clear()
        activityRef.clear()
        contextRef.clear()
        dialogInstance = null
        tempFile = null
    }

    // 打开相册
    private fun openAlbum() {
        try {
            val intent = LegacyCropUtils.createAlbumIntent()
            // Each reference that still holds its target launches the picker, so the result comes
            // back through that host's onActivityResult.
            activityRef.get()?.startActivityForResult(
                intent,
                RequestCode.AlbumRequestCode.code
            )
            fragmentRef.get()?.startActivityForResult(
                intent,
                RequestCode.AlbumRequestCode.code
            )
        } catch (e: Exception) {
            logError("openAlbum", e)
            callback.onError("Failed to open album: ${e.message}")
        }
    }

    // 权限检查
    private fun checkPermissionAndOpenAlbum() {
        // Without a live context nothing happens and the callback is not told.
        context?.let { ctx ->
            PermissionRequester(
                ctx,
                onPermissionGranted = this::openAlbum,
                onPermissionDenied = ::onSdcardPermissionDenied
            ).requestStoragePermission()
        }
    }

    fun retryOpenAlbum() = checkPermissionAndOpenAlbum()

    // 内部初始化方法
    private fun ensureAlbumHelper() {
        context?.let { ctx ->
            if (imageCropManager == null) {
                imageCropManager = ImageCropManager(ctx, config)
            }
        }
    }

    // 核心处理逻辑
    private fun handleAlbumResult(data: Intent?) {
        val path = getPicPath(data)
        val defaultFile = File(path)
        // The size check comes before any crop or upload work, and an oversized pick ends with a
        // toast only.
        if (fileManager.isOverSizeLimit(defaultFile)) {
            BaseToast.show(ResourceUtils.getString(R.string.exceedMax))
            return
        }

        if (config.hasCrop) {
            // The crop output target is kept so a later camera-style result can find it.
            tempFile = fileManager.createTempImageFile()
            imageCropManager?.let { manager ->
                data?.data?.let { uri ->
                    manager.startCrop(
                        uri = uri,
                        tempFile = tempFile,
                        fragment = fragmentRef.get(),
                        activity = activityRef.get()
                    )
                }
            }
        } else {
            val file = LegacyCropUtils.uriToFile(getRealUri(data?.data), context)
            if (config.hasUpload)
                // uriToFile may return null; with upload enabled this reports an error, while the
                // non-upload branch passes the null through.
                file?.let(::startCrop) ?: callback.onError("File not exists")
            else
                callback.onCropResult(file, null, "")
        }
    }

    private fun handleCameraResult() {
        // With no stored tempFile nothing is reported, but the field is still cleared.
        tempFile?.let { file ->
            if (config.hasUpload) {
                startCrop(file)
            } else {
                callback.onCropResult(file, null, "")
            }
        }
        clearTempFile()
    }

    private fun handleCropResult(data: Intent?) {
        // Results without data are dropped silently.
        data ?: return
        if (config.hasUpload) handleUploadCropResult(data) else handleLegacyCropResult(data)
    }

    private fun handleLegacyCropResult(data: Intent) {
        val cropBean = data.getSerializableExtra(KEY_CROP_INFO)
        val path = data.getStringExtra(KEY_CROP_PATH)
        val rect = data.getParcelableExtra<Rect>(KEY_RECT) ?: Rect()
        // For example, a Pair(16, 9) extra becomes "16:9"; a missing or non-Pair extra gives "".
        val ration = (data.getSerializableExtra(KEY_CROP_RATION) as? Pair<*, *>)?.pairToString() ?: ""
        // Priority: full crop info wins, then a plain output path, otherwise an error.
        if (cropBean is CropBean) {
            callback.onCropResult(
                null,
                FullCropBean(cropBean.width, cropBean.height, cropBean.mImagePath, cropBean.crop, rect),
                ration
            )
        } else if (path.isNullOrEmpty()) {
            callback.onError("Invalid crop result")
        } else {
            callback.onCropResult(File(path), null, ration)
        }
    }

    private fun handleUploadCropResult(data: Intent) {
        val ration = data.getSerializableExtra(KEY_CROP_RATION) as? Pair<*, *>
        val result = data.getSerializableExtra(KEY_UPLOAD_RESULT) as? UploadImageBean
        // The ratio is copied onto the bean only when both extras are present, and onUploadSuccess
        // is still called with null when no bean came back.
        result?.apply {
            ration?.let { cropRation = it.pairToString() }
        }
        callback.onUploadSuccess(result)
    }

    // 辅助方法
    private fun getPicPath(data: Intent?) =
        data?.data?.let {
            try {
                // The !! turns a null path into an exception, so every failure is logged and
                // yields an empty path.
                LegacyCropUtils.getPath(context, LegacyCropUtils.resolveUri(it, context))!!
            } catch (e: Exception) {
                logError("getPicPath", e)
                ""
            }
        } ?: ""

    private fun getRealUri(uri: Uri?) =
        uri?.let {
            try {
                LegacyCropUtils.resolveUri(it, context)
            } catch (e: Exception) {
                logError("getRealUri", e)
                // If resolution fails, the unresolved URI is used as is.
                it
            }
        }

    private fun startCrop(file: File) {
        if (!file.exists()) {
            callback.onError("File not exists")
            return
        }

        // Reading loadingDialog creates the dialog on demand, which throws if the context is gone.
        loadingDialog.show()

        ImageUploader.upload(
            file.absolutePath,
            onSuccess = ::handleUploadSuccess,
            onFailed = ::handleUploadFailure
        )
    }

    private fun handleUploadSuccess(result: UploadImageBean) {
        // Uses the field rather than loadingDialog so a released helper does not create a dialog
        // just to dismiss it.
        dialogInstance?.dismiss()
        callback.onUploadSuccess(result)
        clearTempFile()
    }

    private fun handleUploadFailure() {
        dialogInstance?.dismiss()
        callback.onError(UiUtils.getString(R.string.upload_fail))
        clearTempFile()
    }

    private fun createLoadingDialog() = context?.let(::ProgressDialog)
        ?: throw IllegalStateException("Context is null")

    private fun logError(method: String, e: Exception) {
        // Failures are only reported as analytics events with the method name and message; the
        // caller decides whether to also call onError.
        EventTracker.create("MiraiMind-basic")
            .setCategory("album")
            .setAction(method)
            .setParams(EventParams.fromMessage(e.message.toString()))
            .report()
    }

    // 工具方法扩展
    private fun Pair<*, *>.pairToString(): String =
        "${(first as Number).toInt()}:${(second as Number).toInt()}"

    /**
     * The flag is not used, so both kinds of denial give the same error.
     */
    private fun onSdcardPermissionDenied(neverAskAgain: Boolean) {
        callback.onError(UiUtils.getString(R.string.avatar_need_sdcard))
    }

    private fun clearTempFile() {
        tempFile = null
    }
}
