/*
 * Opens through start with the generation and bot ids in its extras. It hands those extras to the
 * fragment and asks the activity-scoped view model for the generation's detail. The bar's buttons
 * read later values from that view model: transmit as the image to enhance, generateResult for the
 * generate source, and regenerateResult for the id of a new generation.
 */
package com.talvetra.miraimind.advancedimage.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.analytics.PageRouter
import app.binding2.AdvancedImageDetailBinding
import app.common2.setSafeClickListener
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.advancedimage.AdvancedImageViewModel

/**
 * Hosts GenerateDetailFragment, the result page of an image generation (route GenerateResult), and loads the result into the view model they share.
 * Its bar enhances the image shown (route PictureEnhance), generates again (a new result page) or opens the generate page with this one's settings.
 */
class AdvancedImageDetailActivity : BaseActivity<AdvancedImageDetailBinding>() {

    companion object {
        /**
         * from defaults to 0, awardLevel to -1 and awardSourcePage to empty. init copies every
         * extra to the fragment's arguments.
         */
        fun start(
            context: Context, generateId: String, botId: String, from: Int = 0,
            awardLevel: Int = -1, awardSourcePage: String = ""
        ) {
            context.startActivity(Intent(context, AdvancedImageDetailActivity::class.java).apply {
                putExtra("JUMP_GENERATE_ID", generateId)
                putExtra("JUMP_BOT_ID", botId)
                putExtra("JUMP_FROM", from)
                putExtra("AWARD_LEVEL", awardLevel)
                putExtra("AWARD_SOURCE_PAGE", awardSourcePage)
            })
        }
    }

    override fun createBinding(inflater: LayoutInflater) = AdvancedImageDetailBinding.inflate(inflater)

    override fun init() {
        binding.ivBack.setSafeClickListener { finish() }
        // A copy of the extras, or an empty Bundle when there are none, becomes the fragment's
        // arguments, so the fragment sees the same keys as the activity.
        val fragment = GenerateDetailFragment().apply { arguments = Bundle(intent.extras ?: Bundle()) }
        supportFragmentManager.beginTransaction().replace(binding.flFragment.id, fragment).commit()
        // ViewModelProvider(this) scopes the view model to the activity, so it outlives the
        // fragment transaction above.
        val viewModel = ViewModelProvider(this)[AdvancedImageViewModel::class.java]
        // Missing extras become empty strings, so the detail request and the routes below still
        // run with an empty id.
        val generateId = intent.getStringExtra("JUMP_GENERATE_ID").orEmpty()
        val botId = intent.getStringExtra("JUMP_BOT_ID").orEmpty()
        viewModel.generateImageDetail(generateId)
        binding.llEnhance.setSafeClickListener {
            PageRouter.navigateTo(this, PageRouter.buildPageJson("PictureEnhance", mapOf(
                "imageUrl" to viewModel.transmit, "generateId" to generateId, "modelId" to "", "source" to "generate_result")))
        }
        binding.llReGenerate.setSafeClickListener { viewModel.regenerateAdvancedImage(generateId, "", botId) }
        // Content comes through getContentIfNotHandled. An event already handled, like a null
        // generateId, ends the handler without navigating.
        viewModel.regenerateResult.observe(this) { result ->
            val newId = result.getContentIfNotHandled()?.generateId ?: return@observe
            PageRouter.navigateTo(this, PageRouter.buildPageJson("GenerateResult", mapOf("generateId" to newId, "botId" to botId)))
        }
        binding.llApplySetting.setSafeClickListener {
            // generateSource is read at tap time. Before the detail loads it is null, and an empty
            // string is sent.
            PageRouter.navigateTo(this, PageRouter.buildPageJson("PictureGeneration", mapOf(
                "generateId" to generateId, "generateSource" to viewModel.generateResult.value?.generateSource.orEmpty(), "source" to "generate_result")))
        }
    }
}
