/*
 * Lets the user frame a local image at a fixed tall ratio, then returns the result to the calling
 * activity or uploads it first. init reads the image path and upload flag from the intent. After
 * layout it sizes a preview frame and sets up the crop view. Two toggles switch between the crop
 * view and the framed original, and the submit button reads that visibility to choose its path.
 * Still images are saved as JPEG and then returned as a path or uploaded. GIFs are returned as
 * crop metadata plus a rect, or uploaded unchanged. Upload callbacks set the result and finish;
 * failures leave the screen open.
 */
package com.dd.base.albums

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.util.component2
import androidx.core.view.WindowInsetsCompat

import com.bumptech.glide.Glide
import com.dd.base.bean.CropBean
import com.dd.base.bean.UploadImageBean
import com.talvetra.framework.storage.file.MomoDir
import com.dd.base.im.base.BaseActivity
import com.example.baselibrary.R

import app.analytics.ClickThrottle
import app.avatar.RequestCode
import app.analytics.PaletteColorHelper
import app.ui.res.UiUtils

import app.binding.ImageEditActivityBinding

import app.gif.ImageUploader

import app.storage2.DirectoryHelper

import app.util7.ResourceUtils

import app.bitmap.BitmapLoadUtils

import toast.BaseToast

import java.io.File
import java.io.FileOutputStream

/**
 * 图片编辑页
 */
class ImageEditActivity : BaseActivity<ImageEditActivityBinding>() {

    companion object {
        /**
         * The same extra key carries the input path and, when not uploading, the saved result
         * path.
         */
        private val corpPathKey = "CorpPath"

        /**
         * This never sets "hasUpload", so an editor opened here always returns a local file path
         * instead of uploading. The result comes back through onActivityResult under the crop
         * request code.
         */
        fun startEditor(context: Activity, corpPath: String? = "") {
            val intent = Intent(context, ImageEditActivity::class.java)
            intent.putExtra(key, corpPath)
            context.startActivityForResult(intent, RequestCode.CropRequestCode.code)
        }

        /**
         * Public alias so callers can read the result path extra from onActivityResult.
         */
        val key: String get() = corpPathKey

    }

    /**
     * Set in init from a case-sensitive substring check on the path.
     */
    private var isGif = false
    private var corpPath: String? = null
    private var hasUpload = false

    // 固定宽高比
    private var scale = 1.0f
    /**
     * Margin in pixels kept on each side of the preview frame when it is fitted into its
     * container.
     */
    private var padding = ResourceUtils.dpToPx(40f)
    /**
     * Frame size in pixels; both stay 0 until the posted layout block in init runs.
     */
    private var cropWidth = 0
    private var cropHeight = 0

    /**
     * Every listener is attached only inside the check below, so it runs only for a non-empty path
     * to an existing non-directory file.
     */
    override fun init() {
        corpPath = intent.getStringExtra(corpPathKey)
        hasUpload = intent.getBooleanExtra("hasUpload", false)
        if (!TextUtils.isEmpty(corpPath) && isValidImage(corpPath)) {
            // 2.048 is height over width and equals 1536 / 750, the ratio given to the crop view
            // below.
            scale = 2.048f
            // Any "gif" or "GIF" anywhere in the path counts, including a directory name; a
            // mixed-case "Gif" does not.
            isGif = corpPath?.contains("gif") == true || corpPath?.contains("GIF") == true
            // Posted so flChild has been measured; before layout its width and height read 0.
            binding.flContainer.post {
                val containerHeight = binding.flChild.height
                val containerWidth = binding.flChild.width
                cropWidth = containerWidth
                cropHeight = (cropWidth * scale).toInt()
                // 计算高度
                val height = (containerWidth * scale).toInt()
                // Example with padding 100: a 1080x1800 container gives 1080*2.048=2211 > 1600, so
                // the frame becomes 781x1600; a 1080x2600 container gives 2211 <= 2400, so the
                // frame becomes 880x1802.
                if (height > containerHeight - padding * 2) {
                    cropHeight = containerHeight - padding * 2
                    cropWidth = ((containerHeight - padding * 2) / scale).toInt()
                } else {
                    cropWidth = containerWidth - padding * 2
                    cropHeight = (cropWidth * scale).toInt()
                }
                // One params object sizes both the frame and its background view, so they stay the
                // same size and centred.
                val sp = FrameLayout.LayoutParams(cropWidth, cropHeight).apply {
                    gravity = Gravity.CENTER
                }
                binding.flChild.layoutParams = sp
                binding.ivBg.layoutParams = sp
                loadImage(corpPath)

                binding.imageCropView.apply {
                    setImageFilePath(corpPath)
                    setCropRatio(750, 1536)
                    roundCropMode = false
                }
                // Glide loads the file into the crop view after setImageFilePath, so the crop view
                // shows Glide's drawable for GIFs.
                if (isGif) {
                    Glide.with(this).load(File(corpPath!!)).into(binding.imageCropView)
                }

                // Starts in crop mode, with the same view states the llContainerFull handler sets.
                binding.llContainerFull.setBackgroundResource(R.drawable.bg_1fffffff_12)
                binding.llContainerOri.setBackgroundResource(0)
                binding.flChild.visibility = View.GONE
                binding.tvCorpJalvoNex.visibility = View.VISIBLE
                binding.imageCropView.visibility = View.VISIBLE

            }
            binding.ivEditClose.setOnClickListener {
                if (ClickThrottle.isFastClick()) return@setOnClickListener
                finish()
            }
            binding.ivEditSubmit.setOnClickListener {
                if (ClickThrottle.isFastClick()) return@setOnClickListener
                // The visible view picks the path: crop view plus GIF returns metadata with isCrop
                // true, crop view plus still image saves the crop, framed view plus GIF returns
                // metadata with isCrop false, and framed view plus still image saves a snapshot of
                // the frame.
                if (binding.imageCropView.visibility == View.VISIBLE) {
                    if (isGif) {
                        submitCrop(true)
                    } else {
                        saveCroppedImage()
                    }
                } else {
                    if (isGif) {
                        submitCrop(false)
                    } else {
                        saveCroppedView()
                    }
                }
            }

            // Switches to the framed original. Hiding imageCropView here is what makes submit take
            // the framed-view branch.
            binding.llContainerOri.setOnClickListener {
                binding.llContainerOri.setBackgroundResource(R.drawable.bg_1fffffff_12)
                binding.llContainerFull.setBackgroundResource(0)
                binding.flChild.visibility = View.VISIBLE
                binding.tvCorpJalvoNex.visibility = View.GONE
                binding.imageCropView.visibility = View.GONE
            }
            binding.llContainerFull.setOnClickListener {
                binding.llContainerFull.setBackgroundResource(R.drawable.bg_1fffffff_12)
                binding.llContainerOri.setBackgroundResource(0)
                binding.flChild.visibility = View.GONE
                binding.tvCorpJalvoNex.visibility = View.VISIBLE
                binding.imageCropView.visibility = View.VISIBLE
            }
        }
    }


    /**
     * RGB_565 drops alpha. createBitmap throws if the view has not been laid out and has zero
     * width or height.
     */
    fun captureView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Forces an opaque black status bar with normal system UI visibility.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        // 清除半透明状态栏标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // 添加 DrawSystemBarBackgrounds 标志，允许绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 设置状态栏颜色
        window.statusBarColor = Color.BLACK
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

    }

    /**
     * False for a null or empty path, a directory, or a missing file.
     */
    fun isValidImage(imagePath: String?): Boolean {
        if (TextUtils.isEmpty(imagePath) || File(imagePath!!).isDirectory) {
            return false
        }
        return File(imagePath).exists()
    }

    /**
     * getCroppedInfo's pair is destructured with the androidx component2 extension to take its
     * bitmap. A null pair, a null bitmap or a failed save does nothing, and the screen stays open.
     */
    fun saveCroppedImage() {
        val originC = binding.imageCropView.getCroppedInfo()
        originC?.also { (_, bitmap) ->
            if (bitmap != null) {
                // The file name is the current time in milliseconds plus ".jpg"; the image is
                // written as JPEG at quality 75.
                val path =
                    DirectoryHelper.getDirectory(MomoDir.talvetra_avatar_thumb)?.path + System.currentTimeMillis() + ".jpg"
                val isSaveSuccess = saveBitmap(bitmap, path, 75)
                if (isSaveSuccess) {
                    // Without the upload flag, the saved path goes back under corpPathKey and the
                    // upload step is skipped.
                    if (hasUpload) {
                        showProgressDialog()
                        ImageUploader.upload(
                            path,
                            { onCropUploadSuccess(it) },
                            { onCropUploadFailed() })
                    } else {
                        val intent = Intent()
                        intent.putExtra(corpPathKey, path)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
    }

    fun saveCroppedView() {
        // Snapshots flCrop as drawn, including its palette background colour, instead of a cropped
        // region of the source.
        val bitmap = captureView(binding.flCrop)
        bitmap?.also {
            val path =
                DirectoryHelper.getDirectory(MomoDir.talvetra_avatar_thumb)?.path + System.currentTimeMillis() + ".jpg"
            val isSaveSuccess = saveBitmap(it, path, 75)
            // Recycled right after writing; only the file path is used from here on.
            bitmap.recycle()
            if (isSaveSuccess) {
                if (hasUpload) {
                    showProgressDialog()
                    ImageUploader.upload(
                        path,
                        { onViewUploadSuccess(it) },
                        { onViewUploadFailed() })
                } else {
                    val intent = Intent()
                    intent.putExtra(corpPathKey, path)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    /**
     * Replaces any existing file at path. Any exception, including the !! on a null bitmap, is
     * caught and reported as false.
     */
    fun saveBitmap(bitmap: Bitmap?, path: String?, quality: Int): Boolean {
        val imagePath = File(path)
        return try {
            if (imagePath.exists()) {
                imagePath.delete()
            }
            imagePath.createNewFile()
            val fos = FileOutputStream(imagePath)
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, quality, fos)
            fos.flush()
            fos.close()
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun createBinding(inflater: LayoutInflater): ImageEditActivityBinding {
        return ImageEditActivityBinding.inflate(inflater)
    }

    /**
     * Ignores the caller's flags and always applies both top and bottom insets.
     */
    override fun applyRootInsets(
        rootView: View,
        applyTop: Boolean,
        applyBottom: Boolean,
        onInsetsConsumed: ((WindowInsetsCompat) -> Unit)?
    ) {
        super.applyRootInsets(rootView, true, true, onInsetsConsumed)
    }

    fun loadImage(image: String?) {
        // The decoded bitmap feeds both the palette colour and, for still images, the preview.
        val bitmap = BitmapLoadUtils.decodeSampledRotated(image, 1000, 1000, true)
        // Any Throwable, including a null bitmap hitting !!, falls back to the fixed dark grey.
        val color = try {
            PaletteColorHelper.extractColor(bitmap!!, 1.0)
        } catch (_: Throwable) {
            "#393C3D"
        }
        binding.flCrop.setBackgroundColor(Color.parseColor(color))
        // GIFs are shown through Glide from the original file; still images use the decoded
        // bitmap.
        if (isGif) {
            Glide.with(this).load(File(corpPath!!)).into(binding.imageView)
            binding.flCrop.setBackgroundColor(Color.parseColor(color))
        } else {
            binding.imageView.setImageBitmap(bitmap)
        }
    }

    /**
     * Without upload, returns a CropBean with the frame size, path and crop flag, plus the crop
     * rect under "rect". With upload, sends the original file unchanged, so no crop is applied.
     */
    fun submitCrop(isCrop: Boolean) {
        if (!hasUpload) {
            val intent = Intent()
            val activeBean = CropBean(cropWidth, cropHeight, corpPath ?: "", isCrop)
            intent.putExtra("cropInfo", activeBean)
            val rect =
                (binding.imageCropView.getCroppedInfo()?.first as? RectF)?.let {
                    // roundOut widens to whole pixels, e.g. RectF(10.2, 5.7, 99.1, 200.0) becomes
                    // Rect(10, 5, 100, 200). Missing crop info or a non-RectF first value gives an
                    // empty Rect.
                    Rect().also(it::roundOut)
                } ?: Rect()
            intent.putExtra("rect", rect)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            showProgressDialog()
            ImageUploader.upload(
                corpPath ?: "",
                { onUploadSuccess(it) },
                { onUploadFailed() })
        }
    }

    /**
     * Returns the upload bean under "uploadResult"; the progress dialog is dismissed before
     * finish.
     */
    private fun onUploadSuccess(uploadImageBean: UploadImageBean) {
        val intent = Intent()
        intent.putExtra("uploadResult", uploadImageBean)
        setResult(RESULT_OK, intent)
        dismissProgressDialog()
        finish()
    }

    /**
     * The activity stays open after a failure, so the user can submit again.
     */
    private fun onUploadFailed() {
        dismissProgressDialog()
        BaseToast.show(UiUtils.getString(R.string.upload_fail))
    }


    /**
     * Same result shape as onUploadSuccess, so callers read "uploadResult" no matter which path
     * uploaded.
     */
    private fun onCropUploadSuccess(uploadImageBean: UploadImageBean) {
        val intent = Intent()
        intent.putExtra("uploadResult", uploadImageBean)
        setResult(RESULT_OK, intent)
        dismissProgressDialog()
        finish()
    }

    private fun onCropUploadFailed() {
        dismissProgressDialog()
        BaseToast.show(UiUtils.getString(R.string.upload_fail))
    }


    /**
     * Handles uploads of framed-view snapshots; the result extra matches the other success
     * callbacks.
     */
    private fun onViewUploadSuccess(uploadImageBean: UploadImageBean) {
        val intent = Intent()
        intent.putExtra("uploadResult", uploadImageBean)
        setResult(RESULT_OK, intent)
        dismissProgressDialog()
        finish()
    }

    /**
     * Same recovery as the other failure callbacks: dismiss the dialog and toast, without
     * finishing.
     */
    private fun onViewUploadFailed() {
        dismissProgressDialog()
        BaseToast.show(UiUtils.getString(R.string.upload_fail))
    }

}
