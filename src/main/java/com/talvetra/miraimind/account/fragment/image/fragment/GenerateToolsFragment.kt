/*
 * Two checkboxes are stored in KeyValueStore under fixed keys and restored from there on each
 * setup. Every toggle writes the store and then calls fetchPrice, so the price follows the tools
 * chosen. Observing generateConfig shows or hides the NSFW option.
 */
package com.talvetra.miraimind.account.fragment.image.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import account.viewmodel.ImageGenerateViewModel
import app.binding2.ImageGenerateToolsBinding
import com.dd.base.im.base.BaseFragment
import prefs.KeyValueStore

/**
 * The image generation page's paid tools: face optimisation and NSFW enhancement, kept under the
 * keys the view model prices them by.
 */
class GenerateToolsFragment : BaseFragment<ImageGenerateToolsBinding>() {
    private val viewModel: ImageGenerateViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ImageGenerateToolsBinding.inflate(inflater)

    override fun initView() {
        // Both boxes are restored before the listeners are attached, so loading the saved state
        // neither writes back nor refetches the price.
        binding.cbFace.isChecked = KeyValueStore.getBoolean("Optimized_face_generation", false)
        binding.cbNsfw.isChecked = KeyValueStore.getBoolean("NSFW_Enhanced", false)
        binding.cbFace.setOnCheckedChangeListener { _, isChecked ->
            KeyValueStore.putBoolean("Optimized_face_generation", isChecked)
            viewModel.fetchPrice()
        }
        binding.cbNsfw.setOnCheckedChangeListener { _, isChecked ->
            KeyValueStore.putBoolean("NSFW_Enhanced", isChecked)
            viewModel.fetchPrice()
        }
    }

    override fun observeViewModel() {
        viewModel.generateConfig.observe(this) { config ->
            // NSFW enhancement is offered only where the image allows NSFW (showNsfw 1).
            val nsfw = if ((config?.showNsfw ?: 1) == 1) View.VISIBLE else View.GONE
            binding.cbNsfw.visibility = nsfw
            binding.tvNsfw.visibility = nsfw
            binding.ivNsfw.visibility = nsfw
        }
    }
}
