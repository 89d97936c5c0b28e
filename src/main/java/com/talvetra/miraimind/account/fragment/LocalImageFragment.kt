/*
 * Lets the user pick a local image while creating a character. It sizes the preview frame to the
 * loaded bitmap, hands the upload result to the view model as a GenerateImageResult and logs
 * analytics events. newInstance sets the crop mode, size text, source and upload helper as plain
 * properties rather than arguments. A fragment rebuilt through the no-argument constructor
 * therefore starts from the defaults declared here. After a successful upload, the host
 * CreateCharactersActivity is switched to its info fragment.
 */
package com.talvetra.miraimind.account.fragment

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import account.viewmodel.CreateCharactersViewModel
import app.analytics.SensorLogger
import app.common2.orDefault
import app.util3.DensityUtils
import app.util7.ResourceUtils
import app.binding2.LocalImageFragmentBinding
import com.dd.base.bean.UploadImageBean
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.CreateCharactersActivity
import com.talvetra.miraimind.account.bean.GenerateImageEnum
import com.talvetra.miraimind.account.bean.GenerateImageResult

class LocalImageFragment : BaseLocalImageFragment() {
    private var sizeDes = ResourceUtils.getString(R.string.UploadImageTips1)
    private var source = ""

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        LocalImageFragmentBinding.inflate(inflater)

    override fun initView() {
        super.initView()
        binding.tvSizeDes.text = sizeDes
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, tagged with the "upload" tab and the source passed to
        // newInstance.
        val paramsMap = hashMapOf("tab_id" to "upload", "source" to source)
        SensorLogger.logPv(paramsMap, "character_image_show")
    }

    override fun onBitmapLoaded(bitmap: Bitmap) {
        // The preview frame is resized only in circle-crop mode.
        if (cropCircle) {
            val ratio: Float = bitmap.height / bitmap.width.toFloat()
            // A bitmap taller than wide keeps a width of 190 dp and scales the height. For
            // example, 400x600 gives a ratio of 1.5, so the height is 285 dp worth of pixels.
            if (ratio > 1) {
                with(binding.flSelectImg) {
                    val layoutParams = layoutParams
                    layoutParams.height = (ratio * DensityUtils.dpToPx(190)).toInt()
                    layoutParams.width = DensityUtils.dpToPx(190)
                    this.layoutParams = layoutParams
                }
            } else {
                // A bitmap that is wide or square fills the screen width minus 80 dp, and its
                // height keeps the aspect ratio. A square bitmap therefore gets a height equal to
                // its width.
                var imageViewWidth = ResourceUtils.getScreenWidth() - DensityUtils.dpToPx(80)
                var imageViewHeight = imageViewWidth.toFloat() * (bitmap.height / bitmap.width.toFloat())
                with(binding.flSelectImg) {
                    val layoutParams = layoutParams
                    layoutParams.height = imageViewHeight.toInt()
                    layoutParams.width = imageViewWidth
                    this.layoutParams = layoutParams
                }
            }
        }
    }

    override fun onImageUploaded(bgColor: String, bean: UploadImageBean?) {
        // The url, filename and cropRation come from the upload bean, with defaults used when the
        // bean or a field is null.
        uploadHelper?.onGenerateVoiceResult(
                GenerateImageResult(bean?.url.orDefault(),
                        GenerateImageEnum.SUCCESS.status,
                        bgColor,
                        "",
                        "1",
                        bean?.filename.orDefault(),
                        "",
                        "",
                        cropRation = bean?.cropRation.orDefault()))
        (activity as? CreateCharactersActivity)?.switchFragment("FRAGMENT_INFO")
        // Reports "1" when the lowercased url contains "gif" anywhere, not only as an extension.
        val paramsMap = hashMapOf("if_gif" to if (bean?.url?.lowercase()?.contains("gif") == true) "1" else "0")
        SensorLogger.logMc(paramsMap, "image_upload_success")
    }

    companion object {
        fun newInstance(
            isCircle: Boolean,
            sizeDes: String,
            source: String,
            viewModel: CreateCharactersViewModel
        ) = LocalImageFragment().apply {
            cropCircle = isCircle
            this.sizeDes = sizeDes
            this.source = source
            uploadHelper = viewModel
        }
    }
}
