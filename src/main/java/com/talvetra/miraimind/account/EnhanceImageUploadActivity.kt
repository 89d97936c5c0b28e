/*
 * Picks an image through AvatarSelectHelper with uploading turned on, posts the uploaded URL on
 * the EventBus as a successful GenerateImageResult, then closes. The album opens at once on start,
 * and again whenever the image area is tapped. Activity results are forwarded to the helper.
 */
package com.talvetra.miraimind.account

import android.content.Intent
import android.view.LayoutInflater
import app.avatar.AvatarSelectHelper
import app.avatar.SelectCallback
import app.binding2.ActivityEnhanceImageUploadBinding
import app.common2.setSafeClickListener
import com.dd.base.bean.FullCropBean
import com.dd.base.bean.UploadImageBean
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.account.bean.GenerateImageEnum
import com.talvetra.miraimind.account.bean.GenerateImageResult
import com.talvetra.miraimind.event.EnhanceUploadImageEvent
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * The enhance page's image source: an image picked from the album is uploaded and handed back to
 * the enhance page as an [EnhanceUploadImageEvent].
 */
class EnhanceImageUploadActivity : BaseActivity<ActivityEnhanceImageUploadBinding>() {
    private val picker = AvatarSelectHelper.create {
        configure { hasUpload = true; from = "EnhanceImage" }
        setCallback(object : SelectCallback {
            override fun onCropResult(file: File?, bean: FullCropBean?, ratio: String) = Unit
            override fun onUploadSuccess(uploadImageBean: UploadImageBean?) {
                // A null upload bean leaves the page open, as do crop results and errors, which
                // are ignored.
                uploadImageBean ?: return
                // Only the URL and the SUCCESS status are filled; the six remaining fields are
                // empty strings.
                EventBus.getDefault().post(EnhanceUploadImageEvent(GenerateImageResult(
                    uploadImageBean.url, GenerateImageEnum.SUCCESS.status, "", "", "", "", "", ""
                )))
                finish()
            }
            override fun onError(errorMsg: String) = Unit
        })
    }

    override fun createBinding(inflater: LayoutInflater) = ActivityEnhanceImageUploadBinding.inflate(inflater)

    override fun init() {
        binding.ivBack.setSafeClickListener { finish() }
        binding.flImage.setSafeClickListener { picker.startFromActivity(this) }
        picker.startFromActivity(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The helper gets every result after the superclass, whatever its request code.
        picker.onActivityResult(requestCode, resultCode, data)
    }
}
