/*
 * Stores the image and its generation ids as intent extras, then builds one of two fragments from
 * them and shows it as the only page of a ViewPager2. The choice rests only on the generateFrom
 * extra.
 */
package com.talvetra.miraimind.account

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding2.ImageGenerateBinding
import app.common2.setSafeClickListener
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.account.fragment.ImageEnhanceFragment
import com.talvetra.miraimind.account.fragment.ImageGenerateFragment

/**
 * Hosts the image generation page, or the enhancement page when generateFrom is 2 (the
 * PictureEnhance route).
 */
class ImageGenerateActivity : BaseActivity<ImageGenerateBinding>() {

    companion object {
        fun start(
            context: Context, imageUrl: String, generateId: String, source: String = "",
            modelId: String = "", generateFrom: Int = 0, curFeedId: String = "", scene: String = "",
            from: String = "", characterId: String = ""
        ) {
            context.startActivity(Intent(context, ImageGenerateActivity::class.java).apply {
                putExtra("imageUrl", imageUrl)
                putExtra("generateId", generateId)
                // A non-empty source wins; otherwise scene is stored under the same key, so source
                // "" with scene "feed" stores "feed".
                putExtra("source", source.ifEmpty { scene })
                putExtra("modelId", modelId)
                putExtra("generateFrom", generateFrom)
                // Keys differ from parameter names here: curFeedId is stored as feedId and
                // characterId as botId, and init reads them back by these keys.
                putExtra("feedId", curFeedId)
                putExtra("from", from)
                putExtra("botId", characterId)
            })
        }
    }

    override fun createBinding(inflater: LayoutInflater) = ImageGenerateBinding.inflate(inflater)

    override fun init() {
        binding.ivBack.setSafeClickListener { finish() }
        // Reads a string extra, with an empty string for a missing key, so both fragments always
        // get non-null values.
        val extra = { key: String -> intent.getStringExtra(key) ?: "" }
        // Any other generateFrom value, including the default 0, shows the generation page.
        val page: Fragment = if (intent.getIntExtra("generateFrom", 0) == 2) {
            ImageEnhanceFragment(extra("imageUrl"), extra("generateId"), extra("source"))
        } else {
            ImageGenerateFragment(
                extra("imageUrl"), extra("generateId"), extra("modelId"), extra("from"),
                extra("botId"), extra("source"), extra("feedId")
            )
        }
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 1
            override fun createFragment(position: Int) = page
        }
    }
}
