/*
 * Shows an image, either loaded from a URL through Glide or from a local file path, in a crop view
 * and lets the user pick one of seven fixed aspect ratios. On submit it asks for storage write
 * permission. After permission is granted it crops the image, scales the result down so neither
 * side exceeds maxSize, and writes it as a JPEG. It then either uploads that file and returns the
 * upload result, or returns the local path; both results carry the chosen ratio back to the caller
 * through setResult. The chosen ratio lives in the companion's selectedRatio, which
 * refreshCropSize writes and cropAndSave reads. init must run first so that imagePath and the
 * starting ratio are set before any ratio button is pressed.
 */
package com.dd.base.albums

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.analytics.ClickThrottle
import app.ui.res.UiUtils
import app.avatar.RequestCode
import app.binding.ImageCustomSizeEditBinding
import com.bumptech.glide.Glide
import app.common2.setSafeClickListener
import app.gif.ImageUploader
import app.storage2.DirectoryHelper
import app.util3.DensityUtils
import com.dd.base.bean.UploadImageBean
import com.talvetra.framework.storage.file.MomoDir
import com.dd.base.im.base.BaseActivity
import com.example.baselibrary.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.BaseToast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Gets its view binding from createBinding; BaseActivity calls init to wire up the screen.
 */
class ImageCustomSizeEditActivity : BaseActivity<ImageCustomSizeEditBinding>() {

    /**
     * Either a URL, which is any value starting with "http", or a local file path, taken from the
     * "CorpPath" extra.
     */
    private var imagePath: String? = null
    /**
     * When true, cropAndSave uploads the saved file and returns the server result instead of the
     * local path.
     */
    private var hasUpload: Boolean = false
    /**
     * Longest allowed side in pixels of the saved JPEG, read from MAX_SIZE_KEY with 2048 as the
     * default.
     */
    private var maxSize : Int = 2048

    /**
     * Only the starting ratio from the intent; after init the live choice is tracked in
     * selectedRatio.
     */
    private var cropRatio: Pair<Int, Int> = CHARACTER_RATIO

    companion object {
        const val MAX_SIZE_KEY = "max_size"

        private val RATIO_3_5 = Pair(3, 5)
        private val RATIO_7_9 = Pair(7, 9)
        private val RATIO_5_3 = Pair(5, 3)
        private val RATIO_1_1 = Pair(1, 1)
        /**
         * Reduces to 47:96 when both numbers are divided by 16, which is the pair reported back
         * after an upload.
         */
        private val CHARACTER_RATIO = Pair(752, 1536)
        private val RATIO_4_7 = Pair(4, 7)
        private val RATIO_13_19 = Pair(13, 19)

        /**
         * Kept in the companion, so its value is shared by every instance and stays set after this
         * screen finishes; the next init or refreshCropSize overwrites it.
         */
        var selectedRatio: Pair<Int, Int> = RATIO_3_5

        /**
         * Used only to check whether a ratio passed in the intent is one of the offered choices;
         * Pair compares by value, so a deserialized Pair(4, 7) matches RATIO_4_7.
         */
        private val ALL_RATIOS = listOf(
            CHARACTER_RATIO,
            RATIO_4_7,
            RATIO_13_19,
            RATIO_1_1,
            RATIO_3_5,
            RATIO_7_9,
            RATIO_5_3,
        )

        /**
         * Opens the screen for a result under CropRequestCode. It sets neither the "ration" extra
         * nor MAX_SIZE_KEY, so screens started this way begin at 3:5 with a 2048 limit.
         */
        fun start(context: Activity, corpPath: String? = "", hasUpload: Boolean = false) {
            val intent = Intent(context, ImageCustomSizeEditActivity::class.java)
            intent.putExtra("CorpPath", corpPath)
            intent.putExtra("hasUpload", hasUpload)

            context.startActivityForResult(intent, RequestCode.CropRequestCode.code)
        }
    }

    override fun createBinding(inflater: LayoutInflater): ImageCustomSizeEditBinding {
        return ImageCustomSizeEditBinding.inflate(inflater)
    }

    override fun init() {
        imagePath = intent.getStringExtra("CorpPath")
        // If the extra is missing or is not a Pair, the safe cast yields null and the ratio falls
        // back to 3:5.
        cropRatio = intent.getSerializableExtra("ration") as? Pair<Int, Int> ?: RATIO_3_5
        maxSize = intent.getIntExtra(MAX_SIZE_KEY,2048)
        hasUpload = intent.getBooleanExtra("hasUpload", false)

        binding.ivEditClose.setOnClickListener {
            // Ignores a second tap that comes too soon, so a fast double tap cannot finish the
            // screen twice.
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            finish()
        }

        binding.ivEditSubmit.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // Cropping happens only inside the permission callback, so nothing is saved until the
            // user grants write access.
            XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(PermissionResultCallback(this))
        }
        // A ratio outside ALL_RATIOS is replaced by 3:5. Either way, refreshCropSize below sets
        // selectedRatio again to the value it is given.
        if (ALL_RATIOS.indexOf(cropRatio) >= 0) {
            selectedRatio = cropRatio
        } else {
            cropRatio = RATIO_3_5
        }

        refreshCropSize(cropRatio)

        bindRatioButtons()

        // Fades the ratio bar in from fully transparent when the screen opens.
        playAnimation(true)
    }

    /**
     * Calls cropAndSave only when every requested permission is granted; a partial grant does
     * nothing.
     */
    private class PermissionResultCallback(private val activity: ImageCustomSizeEditActivity) :
        OnPermissionCallback {
        override fun onGranted(permissions: MutableList<String>, isAllGranted: Boolean) {
            if (isAllGranted) {
                activity.cropAndSave()
            }
        }

        /**
         * A denial is ignored: the screen stays open and the user can tap submit again.
         */
        override fun onDenied(permissions: MutableList<String>, isAllDenied: Boolean) {
        }
    }


    /** Fades the ratio bar in, or out. */
    private fun playAnimation(show: Boolean) {
        // The starting alpha is set before animating, so the fade always runs over the full range
        // even if the bar was mid-animation.
        binding.llSize.alpha = if (show) 0f else 1f
        binding.llSize.animate().alpha(if (show) 1f else 0f).setDuration(300L).start()
    }

    /**
     * Each button calls refreshCropSize, which reloads the image and resets the crop frame, not
     * only the ratio.
     */
    private fun bindRatioButtons(){
        binding.llCharacter.setSafeClickListener {
            refreshCropSize(CHARACTER_RATIO)
        }

        binding.llSize4_7.setSafeClickListener {
            refreshCropSize(RATIO_4_7)
        }

        binding.llSize13_19.setSafeClickListener {
            refreshCropSize(RATIO_13_19)
        }

        binding.llSize1_1.setSafeClickListener {
            refreshCropSize(RATIO_1_1)
        }

        binding.llSize3_5.setSafeClickListener {
            refreshCropSize(RATIO_3_5)
        }

        binding.llSize7_9.setSafeClickListener {
            refreshCropSize(RATIO_7_9)
        }

        binding.llSize5_3.setSafeClickListener {
            refreshCropSize(RATIO_5_3)
        }
    }

    /**
     * Returns false for a null or empty path, for a directory, and for a path that does not exist.
     */
    private fun isFileExists(path: String?): Boolean {
        if (TextUtils.isEmpty(path)) {
            return false
        }
        val file = File(path)
        return !file.isDirectory && file.exists()
    }

    /**
     * Records the ratio, reloads the image into the crop view, sets the crop frame and highlights
     * the matching button. It is called once from init and again on every ratio tap.
     */
    fun refreshCropSize(ratio: Pair<Int, Int>) {
        selectedRatio = ratio
        // The prefix test also matches "https" URLs; anything else, including an empty string, is
        // treated as a file path.
        if (imagePath?.startsWith("http") == true) {
            lifecycleScope.launch(Dispatchers.IO) {
                // A failed network load is swallowed here, so the crop view keeps whatever it
                // showed before.
                kotlin.runCatching {
                    // submit().get() blocks until the bitmap is ready, which is why this runs on
                    // the IO dispatcher.
                    val bitmap = Glide.with(this@ImageCustomSizeEditActivity)
                        .asBitmap() // Bitmap形式的请求
                        .load(imagePath) // 加载图片
                        .submit() // 同步的形式, 直接在后台线程使用
                        .get()
                    // Views may only be touched on the main thread, so the bitmap is handed back
                    // there.
                    withContext(Dispatchers.Main) {
                        binding.imageCropView.setImageBitmap(bitmap)
                    }

                }
            }
        } else {
            binding.imageCropView.setImageFilePath(imagePath)
        }
        // The frame is set at once, even for a URL, so it may be in place before the network
        // bitmap arrives.
        binding.imageCropView.setAspectRatio(ratio.first, ratio.second)
        binding.imageCropView.setRoundCropMode(false)
        // Uses equal 23dp padding on all four sides of the crop area.
        binding.imageCropView.setCropPadding(
            DensityUtils.dpToPx(23),
            DensityUtils.dpToPx(23),
            DensityUtils.dpToPx(23),
            DensityUtils.dpToPx(23)
        )

        // Exactly one icon is marked selected and its label gets the highlight color, while the
        // other six labels turn white. A ratio matching none of the seven branches leaves the
        // buttons as they were.
        if (ratio == CHARACTER_RATIO) {
            binding.ivCharacter.isSelected = true
            binding.ivSize1_1.isSelected = false
            binding.ivSize4_7.isSelected = false
            binding.ivSize13_19.isSelected = false
            binding.ivSize3_5.isSelected = false
            binding.ivSize7_9.isSelected = false
            binding.ivSize5_3.isSelected = false

            binding.tvCharacter.setTextColor(Color.parseColor("#24B0FF"))
            binding.tvSize1_1.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize4_7.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize13_19.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize3_5.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize7_9.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize5_3.setTextColor(Color.parseColor("#FFFFFF"))
        } else if (ratio == RATIO_1_1) {
            binding.ivCharacter.isSelected = false
            binding.ivSize1_1.isSelected = true
            binding.ivSize4_7.isSelected = false
            binding.ivSize13_19.isSelected = false
            binding.ivSize3_5.isSelected = false
            binding.ivSize7_9.isSelected = false
            binding.ivSize5_3.isSelected = false

            binding.tvCharacter.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize1_1.setTextColor(Color.parseColor("#24B0FF"))
            binding.tvSize4_7.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize13_19.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize3_5.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize7_9.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize5_3.setTextColor(Color.parseColor("#FFFFFF"))
        } else if (ratio == RATIO_4_7) {
            binding.ivCharacter.isSelected = false
            binding.ivSize1_1.isSelected = false
            binding.ivSize4_7.isSelected = true
            binding.ivSize13_19.isSelected = false
            binding.ivSize3_5.isSelected = false
            binding.ivSize7_9.isSelected = false
            binding.ivSize5_3.isSelected = false

            binding.tvCharacter.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize1_1.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize4_7.setTextColor(Color.parseColor("#24B0FF"))
            binding.tvSize13_19.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize3_5.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize7_9.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize5_3.setTextColor(Color.parseColor("#FFFFFF"))
        } else if (ratio == RATIO_13_19) {
            binding.ivCharacter.isSelected = false
            binding.ivSize1_1.isSelected = false
            binding.ivSize4_7.isSelected = false
            binding.ivSize13_19.isSelected = true
            binding.ivSize3_5.isSelected = false
            binding.ivSize7_9.isSelected = false
            binding.ivSize5_3.isSelected = false

            binding.tvCharacter.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize1_1.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize4_7.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize13_19.setTextColor(Color.parseColor("#24B0FF"))
            binding.tvSize3_5.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize7_9.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize5_3.setTextColor(Color.parseColor("#FFFFFF"))
        } else if (ratio == RATIO_3_5) {
            binding.ivCharacter.isSelected = false
            binding.ivSize1_1.isSelected = false
            binding.ivSize4_7.isSelected = false
            binding.ivSize13_19.isSelected = false
            binding.ivSize3_5.isSelected = true
            binding.ivSize7_9.isSelected = false
            binding.ivSize5_3.isSelected = false

            binding.tvCharacter.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize1_1.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize4_7.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize13_19.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize3_5.setTextColor(Color.parseColor("#24B0FF"))
            binding.tvSize7_9.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize5_3.setTextColor(Color.parseColor("#FFFFFF"))
        } else if (ratio == RATIO_7_9) {
            binding.ivCharacter.isSelected = false
            binding.ivSize1_1.isSelected = false
            binding.ivSize4_7.isSelected = false
            binding.ivSize13_19.isSelected = false
            binding.ivSize3_5.isSelected = false
            binding.ivSize7_9.isSelected = true
            binding.ivSize5_3.isSelected = false

            binding.tvCharacter.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize1_1.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize4_7.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize13_19.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize3_5.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize7_9.setTextColor(Color.parseColor("#24B0FF"))
            binding.tvSize5_3.setTextColor(Color.parseColor("#FFFFFF"))
        } else if (ratio == RATIO_5_3) {
            binding.ivCharacter.isSelected = false
            binding.ivSize1_1.isSelected = false
            binding.ivSize4_7.isSelected = false
            binding.ivSize13_19.isSelected = false
            binding.ivSize3_5.isSelected = false
            binding.ivSize7_9.isSelected = false
            binding.ivSize5_3.isSelected = true

            binding.tvCharacter.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize1_1.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize4_7.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize13_19.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize3_5.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize7_9.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSize5_3.setTextColor(Color.parseColor("#24B0FF"))
        }
    }

    private fun cropAndSave() {
        // The second element of the pair is the cropped bitmap; when it or the whole result is
        // null, submit does nothing.
        val result = binding.imageCropView.getCroppedInfo()
        if (result?.second != null) {
            // A millisecond timestamp gives each save its own file name in the thumbnail
            // directory.
            val thumSuffix = System.currentTimeMillis().toString() + ".jpg"
            val path: String =
                DirectoryHelper.getDirectory(MomoDir.talvetra_avatar_thumb)?.path + thumSuffix

            // Saves at JPEG quality 75. If saving fails, nothing is returned to the caller and the
            // screen stays open.
            if (saveBitmap(result.second, path, 75)) {
                if (this.hasUpload) {
                    showProgressDialog()
                    //上传修改后的图片
                    ImageUploader.upload(path, { bean: UploadImageBean ->
                        val it = Intent()
                        it.putExtra("uploadResult", bean)
                        // The substituted 47:96 keeps the same proportion as 752:1536. It is
                        // written into the shared selectedRatio, so it remains after this screen
                        // closes.
                        if (selectedRatio == CHARACTER_RATIO) {//人物比例单独处理 传递比例为47*96
                            selectedRatio = Pair(47, 96)
                        }

                        // On the upload path the caller gets the uploaded image data and the
                        // ratio, but not the local path.
                        it.putExtra("cropRation", selectedRatio)

                        setResult(Activity.RESULT_OK, it)
                        dismissProgressDialog()
                        finish()
                    }, {
                        dismissProgressDialog()
                        BaseToast.show(UiUtils.getString(R.string.upload_fail))
                    })
                } else {
                    val it = Intent()
                    // On the non-upload path the caller receives the local JPEG path under the
                    // same "CorpPath" key that start uses for input.
                    it.putExtra("CorpPath", path)

                    it.putExtra("cropRation", selectedRatio)

                    setResult(Activity.RESULT_OK, it)
                    finish()
                }

            }
        }
    }

    /**
     * Returns false for a null bitmap, an empty path, or any exception while writing. An existing
     * file at the path is deleted and recreated rather than appended to.
     */
    private fun saveBitmap(bitmap: Bitmap?, path: String?, quality: Int): Boolean {
        var ret = false
        if (bitmap != null && !TextUtils.isEmpty(path)) {
            val localfile = File(path)
            var tempbitmap: Bitmap? = bitmap
            // 太大的图片进行下按比例缩减操作
            if (bitmap.width > maxSize || bitmap.height > maxSize) {
                tempbitmap = scaleBitmap(bitmap, maxSize)
            }
            try {
                if (localfile.exists()) {
                    localfile.delete()
                }
                localfile.createNewFile()
                FileOutputStream(localfile).use { fos ->
                    tempbitmap?.compress(Bitmap.CompressFormat.JPEG, quality, fos)
                    fos.flush()
                }
                ret = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ret
    }

    /**
     * Sets the longer side to maxPixel and the other side in proportion, truncating the result.
     * For example, 3000x1500 gives a ratio of 2.0 and becomes 2048x1024, while 1200x2400 gives 0.5
     * and becomes 1024x2048. A square image takes the else branch and becomes maxPixel on both
     * sides. Images smaller than maxPixel would be enlarged, but saveBitmap calls this only when
     * one side is larger.
     */
    fun scaleBitmap(bitmap: Bitmap, maxPixel: Int): Bitmap {
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        val ratio = bitmapWidth.toFloat() / bitmapHeight
        var newWidth = 0
        var newHeight = 0
        if (bitmapWidth > bitmapHeight) {
            newWidth = maxPixel
            newHeight = (newWidth / ratio).toInt()
        } else {
            newHeight = maxPixel
            newWidth = (ratio * newHeight).toInt()
        }
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }
}
