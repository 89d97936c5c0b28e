/*
 * Lets the user pick and crop a local image, preview it, and upload it through the activity's
 * CreateCharactersViewModel. The crop result from AvatarSelectHelper becomes imageFile, either
 * directly or after GifThumbnailHelper processes it. updateViews then shows the preview and clear
 * controls and turns the upload button on. A successful upload derives a colour value from the
 * local file on a background thread. It then passes that value and the returned bean to the
 * subclass's onImageUploaded.
 */
package com.talvetra.miraimind.account.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.dd.base.bean.FullCropBean
import com.dd.base.bean.UploadImageBean
import com.dd.base.im.base.BaseFragment
import com.example.baselibrary.R
import app.analytics.PageRouter
import app.avatar.AvatarSelectHelper
import app.avatar.SelectCallback
import app.common2.parsePicColor6
import app.common2.setSafeClickListener
import app.gif.GifThumbnailHelper
import app.binding2.LocalImageFragmentBinding
import account.viewmodel.CreateCharactersViewModel
import config2.ConfigPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Subclasses must implement onImageUploaded. They may override onBitmapLoaded to react to a
 * cropped bitmap.
 */
abstract class BaseLocalImageFragment : BaseFragment<LocalImageFragmentBinding>() {

    /**
     * Can be assigned before initView runs. Otherwise initView fetches it as an activity-scoped
     * view model, so it is shared with the host activity.
     */
    var uploadHelper: CreateCharactersViewModel? = null

    private var imageFile: File? = null

    /**
     * Read only inside initPicker, so it must be set before initView to affect the picker.
     */
    var cropCircle:Boolean = false

    var imagePicker: AvatarSelectHelper? = null

    /**
     * Stays empty until the first crop result arrives. It is copied onto the uploaded bean.
     */
    private var cropRatio = "";

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): LocalImageFragmentBinding {
        return LocalImageFragmentBinding.inflate(inflater)
    }

    override fun initView() {
        if(uploadHelper == null) {
            uploadHelper = getActivityViewModel(CreateCharactersViewModel::class.java)
        }

        initPicker()

        // Picker callbacks come back through onActivityResult below, which forwards them to
        // imagePicker.
        binding.flSelectImg.setSafeClickListener {
            imagePicker?.startFromFragment(this@BaseLocalImageFragment)
        }
        // Only opens the preview page when a file has been chosen. The page gets a one-element
        // list holding that file's path.
        binding.ivSelectImg.setSafeClickListener {
            imageFile?.path?.let {
                PageRouter.navigateTo(
                    requireContext(),
                    PageRouter.buildPageJson(
                        "ImagePreviewPage",
                        mapOf("images" to listOf(it))
                    )
                )
            }
        }
        binding.tvUpload.setSafeClickListener {
            // The isSelected flag is set only by setSelectedState, which updateViews drives from
            // imageFile. Taps before a crop, or after clearing, do nothing.
            if(binding.tvUpload.isSelected && imageFile != null) {
                showProgressDialog()
                 // The progress dialog is dismissed as soon as this callback returns, whatever
                 // isSuccess is. The colour work below may still be running then.
                 uploadHelper?.uploadLocalImg(imageFile?.path){isSuccess, uploadImgBean ->
                     if(isSuccess){
                         // Runs on the IO dispatcher because parsePicColor6 reads the image file
                         // from disk. The theme colour ratio from ConfigPrefs is its third
                         // argument.
                         lifecycleScope.launch(Dispatchers.IO){
                             val bgColor = parsePicColor6(
                                 requireContext(),
                                 imageFile?.path.orEmpty(),
                                 ConfigPrefs.getInstance().getThemeColorRatio().toDouble()
                             )
                             withContext(Dispatchers.Main){
                                 // uploadImgBean may be null, and then only onImageUploaded still
                                 // runs with a null bean.
                                 uploadImgBean?.cropRation = cropRatio
                                 onImageUploaded(bgColor,uploadImgBean)
                             }
                         }
                     }
                    dismissProgressDialog()
                 }

            }
        }
        // Clearing also disables the upload button through updateViews.
        binding.tvClear.setSafeClickListener {
            imageFile = null
            updateViews()
        }
    }

    private fun updateViews() {
        if (imageFile != null) {
            binding.tvClear.visibility = View.VISIBLE
            binding.ivSelectImg.visibility = View.VISIBLE
            setSelectedState(true)
        }else{
            binding.tvClear.visibility = View.GONE
            binding.ivSelectImg.visibility = View.GONE
            setSelectedState(false)
        }
    }

    /**
     * Replaces any earlier picker. Cropping is on and the helper's own upload is off, so uploading
     * happens only through the tvUpload button.
     */
    fun initPicker() {
        imagePicker = AvatarSelectHelper.create {
            configure {
                hasCrop = true
                hasUpload = false
                from = "LocalImage"
                // Crop aspect is 750:1536, a portrait ratio of about 0.49.
                aspectX = 750
                aspectY = 1536
                useCustomSizeEdit = cropCircle
            }

            setCallback(object : SelectCallback {
                override fun onCropResult(cropFile: File?, bean: FullCropBean?,ratio:String) {
                    cropRatio = ratio
                    // A non-null bean sends the image through GifThumbnailHelper. The returned
                    // path becomes imageFile only after that callback fires.
                    if (bean!=null) {
                        showProgressDialog()
                        GifThumbnailHelper.executeGif(bean.mImagePath, bean.width,bean.height,bean.crop,bean.rect) {
                            dismissProgressDialog()
                            imageFile = File(it)
                            // 显示图片预览
                            Glide.with(this@BaseLocalImageFragment)
                                .load(imageFile)
                                .into(binding.ivSelectImg)
                            updateViews()
                        }
                    } else {
                        cropFile?.let {
                            imageFile = it
                            // Glide's submit().get() blocks, so the bitmap is loaded off the main
                            // thread. runCatching swallows load failures, and in that case
                            // onBitmapLoaded is never called.
                            lifecycleScope.launch(Dispatchers.Default) {
                                runCatching {
                                    val bitmap = Glide.with(this@BaseLocalImageFragment).asBitmap().load(imageFile).submit().get()
                                    withContext(Dispatchers.Main){
                                        binding.ivSelectImg.setImageBitmap(bitmap)
                                        onBitmapLoaded(bitmap!!)
                                    }
                                }
                            }
                            // Runs right away, before the bitmap finishes loading.
                            updateViews()
                        }
                    }
                }

                override fun onError(errorMsg: String) {}
                override fun onUploadSuccess(uploadImgBean: UploadImageBean?) {}
            })
        }
    }

    open fun onBitmapLoaded(bitmap: Bitmap){

    }

    abstract fun onImageUploaded(imageUrl: String, bean: UploadImageBean?)

    /**
     * Selected gives black text on the gradient drawable. Unselected gives translucent black text
     * on a faint translucent background.
     */
    fun setSelectedState(isSelected: Boolean) {
        binding.tvUpload.isSelected = isSelected
        if (isSelected) {
            binding.tvUpload.setTextColor(Color.parseColor("#000000"))
            binding.uploadFl.setBackgroundResource(R.drawable.iv_bg_gradient_btn)
        } else {
            binding.tvUpload.setTextColor(Color.parseColor("#33000000"))
            binding.uploadFl.setBackgroundColor(Color.parseColor("#0D000000"))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        imagePicker?.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the picker drop the fragment references it holds.
        imagePicker?.releaseReferences()
    }
}
