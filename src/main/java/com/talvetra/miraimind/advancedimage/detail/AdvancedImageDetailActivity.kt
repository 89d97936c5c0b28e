package com.talvetra.miraimind.advancedimage.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.binding2.AdvancedImageDetailBinding
import app.common2.setSafeClickListener
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.advancedimage.AdvancedImageViewModel

/** Hosts GenerateDetailFragment, the result page of an image generation (route GenerateResult), and loads the result into the view model they share. */
class AdvancedImageDetailActivity : BaseActivity<AdvancedImageDetailBinding>() {

    companion object {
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
        val fragment = GenerateDetailFragment().apply { arguments = Bundle(intent.extras ?: Bundle()) }
        supportFragmentManager.beginTransaction().replace(binding.flFragment.id, fragment).commit()
        ViewModelProvider(this)[AdvancedImageViewModel::class.java].generateImageDetail(intent.getStringExtra("JUMP_GENERATE_ID").orEmpty())
    }
}
