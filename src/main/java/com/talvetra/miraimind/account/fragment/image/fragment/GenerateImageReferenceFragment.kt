/*
 * Fills two reference slots, one for an image to start from and one for a character image, and
 * keeps each slot's URL, similarity and the character "higher" flag in the shared view model. An
 * add tap starts an album picker that uploads the chosen image. The uploaded URL then goes through
 * setImageToImage or setCharacterReference, and these pass it to show, which toggles the slot's
 * views. Observing imageReference refills both slots from an earlier reference. Activity results
 * go back to the picker that was started last, because that picker finishes the pick and upload.
 */
package com.talvetra.miraimind.account.fragment.image.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import account.viewmodel.ImageGenerateViewModel
import app.avatar.AvatarSelectHelper
import app.avatar.SelectCallback
import app.binding2.ImageReferenceBinding
import app.common2.setSafeClickListener
import com.bumptech.glide.Glide
import com.dd.base.bean.FullCropBean
import com.dd.base.bean.UploadImageBean
import com.dd.base.im.base.BaseFragment
import java.io.File

/**
 * The image generation page's references: an image to start from (image to image) and a character
 * image to keep, each uploaded from the album with its similarity; the view model sends them.
 */
class GenerateImageReferenceFragment : BaseFragment<ImageReferenceBinding>() {
    private val viewModel: ImageGenerateViewModel by activityViewModels()
    /**
     * Holds the picker from the latest add tap so that onActivityResult can reach it. A second tap
     * replaces it, so only the newest pick gets results.
     */
    private var picking: AvatarSelectHelper? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ImageReferenceBinding.inflate(inflater)

    /**
     * On upload success the uploaded URL goes to onUrl. Crop results and errors are ignored, and
     * so is a null bean or URL. In all those cases the slot stays as it was.
     */
    private fun picker(onUrl: (String) -> Unit) = AvatarSelectHelper.create {
        configure { hasUpload = true; from = "ImageGenerate" }
        setCallback(object : SelectCallback {
            override fun onCropResult(file: File?, bean: FullCropBean?, ratio: String) = Unit
            override fun onUploadSuccess(uploadImageBean: UploadImageBean?) {
                uploadImageBean?.url?.let(onUrl)
            }
            override fun onError(errorMsg: String) = Unit
        })
    }

    override fun initView() {
        binding.ivImage2ImageAdd.setSafeClickListener {
            picking = picker { setImageToImage(it) }.also { it.startFromFragment(this) }
        }
        binding.ivCharacter2ImageAdd.setSafeClickListener {
            picking = picker { setCharacterReference(it) }.also { it.startFromFragment(this) }
        }
        // An empty URL clears the view model's URL and hides the avatar, the delete button and the
        // similarity bar.
        binding.ivImage2ImageDelete.setSafeClickListener { setImageToImage("") }
        binding.ivCharacter2ImageDelete.setSafeClickListener { setCharacterReference("") }
        binding.image2ImageProgress.setProgressCallback { viewModel.imageToImageSimilarity = it }
        binding.character2CharacterProgress.setProgressCallback { viewModel.referenceSimilarity = it }
        binding.llCharacter2CharacterSelect.setSafeClickListener {
            // Flips the flag first; the icon's selected state then mirrors it.
            viewModel.higher = !viewModel.higher
            binding.ivCharacter2CharacterSelect.isSelected = viewModel.higher
        }
    }

    override fun observeViewModel() {
        // Only the parts that are present are applied, so a reference with just a character part
        // leaves the image-to-image slot untouched.
        viewModel.imageReference.observe(this) { reference ->
            reference ?: return@observe
            reference.imageToImage?.let {
                // A null similarity keeps the view model's current value, but the bar is still
                // handed the raw value.
                viewModel.imageToImageSimilarity = it.similarity ?: viewModel.imageToImageSimilarity
                binding.image2ImageProgress.setInnerProgress(it.similarity)
                // A null URL becomes empty, which clears the slot instead of loading.
                setImageToImage(it.url.orEmpty())
            }
            reference.characterReference?.let {
                viewModel.referenceSimilarity = it.similarity ?: viewModel.referenceSimilarity
                // True only when the flag is exactly 1; null or any other value turns it off.
                viewModel.higher = it.higher == 1
                binding.character2CharacterProgress.setInnerProgress(it.similarity)
                binding.ivCharacter2CharacterSelect.isSelected = viewModel.higher
                setCharacterReference(it.url.orEmpty())
            }
        }
    }

    private fun setImageToImage(url: String) {
        viewModel.imageToImageUrl = url
        show(url, binding.ivImage2ImageAvatar, binding.ivImage2ImageDelete, binding.llImage2ImageProgress)
    }

    private fun setCharacterReference(url: String) {
        viewModel.imageReferenceUrl = url
        show(url, binding.ivCharacter2ImageAvatar, binding.ivCharacter2ImageDelete, binding.llCharacter2CharacterProgress)
    }

    /**
     * An empty URL hides all three views and loads nothing. Any other URL shows them and loads the
     * URL into the avatar with Glide.
     */
    private fun show(url: String, avatar: ImageView, delete: View, progress: View) {
        val visibility = if (url.isEmpty()) View.GONE else View.VISIBLE
        avatar.visibility = visibility
        delete.visibility = visibility
        progress.visibility = visibility
        if (url.isNotEmpty()) Glide.with(avatar).load(url).into(avatar)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Does nothing when no picker has been started.
        picking?.onActivityResult(requestCode, resultCode, data)
    }
}
