/*
 * Hosts the artwork post flow as three pages, info, tag and image, each a fragment added once at
 * startup into its own container. setPageType shows one container, hides the other two, restyles
 * the title bar and records the page in currentType. The back arrow and the system back key read
 * currentType: from the tag or image page they return to info, and only from info do they close
 * the screen. The info fragment gets its starting values from intent extras packed into
 * ArtworksCreateOptions.
 */
package com.talvetra.miraimind.feed.image.create

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.fragment.CharacterTagFragment
import com.talvetra.miraimind.account.fragment.GenerateImageFragment
import com.talvetra.miraimind.account.fragment.GenerateImageOptions
import app.common2.setSafeClickListener
import app.common2.stringOrDefault
import app.common2.stringOrEmpty
import app.binding2.CreatorArtworksBinding
import app.analytics.KeyboardUtils
import app.analytics.ChatSendHelper
import app.ui.res.UiUtils

class CreateArtworksActivity : BaseActivity<CreatorArtworksBinding>() {

    companion object {

        // fragment 类型定义
        const val TYPE_INFO = "FRAGMENT_INFO"
        const val TYPE_IMAGE = "FRAGMENT_IMAGE"
        const val TYPE_TAG = "FRAGMENT_TAG"

        const val KEY_FEED_ID = "key_feed_id"
        const val KEY_IMAGE_URL = "key_image_url"
        const val KEY_GENERATE_ID = "key_generate_id"
        const val KEY_TAG_LIST = "key_tag_list"

        const val KEY_IMAGE_PROMPT_ENABLE = "imagePromptEnable"
    }

    var currentType = TYPE_INFO

    override fun createBinding(inflater: LayoutInflater) = CreatorArtworksBinding.inflate(inflater)

    override fun init() {
        // Reads the system status bar height in pixels. When the dimen is not found, the id is 0
        // and a raw 44 pixels is used instead.
        val statusBarHeight = applicationContext.resources.run {
            val resourceId = getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) getDimensionPixelSize(resourceId) else 44
        }
        (binding.flTitleBar.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = statusBarHeight
        initFragments()
        binding.ivBack.setSafeClickListener { view ->
            onBackClicked(view)
        }
    }

    private fun onBackClicked(view: View) {
        if (currentType == TYPE_INFO) {
            finish()
        } else {
            setPageType(TYPE_INFO)
        }
    }

    private fun initFragments() {
        // Missing extras go through stringOrEmpty, while the prompt flag uses
        // stringOrDefault("1"), the same default the view model applies to the detail response.
        ChatSendHelper.addFragment(this, CreateArtworksInfoFragment.newInstance(ArtworksCreateOptions(
            feedId = intent.getStringExtra(KEY_FEED_ID).stringOrEmpty(),
            imageUrl = intent.getStringExtra(KEY_IMAGE_URL).stringOrEmpty(),
            generateId = intent.getStringExtra(KEY_GENERATE_ID).stringOrEmpty(),
            tagList = intent.getStringExtra(KEY_TAG_LIST).stringOrEmpty(),
            imagePromptEnable = intent.getStringExtra(KEY_IMAGE_PROMPT_ENABLE).stringOrDefault("1")
        )), R.id.fl_info)
        // All three fragments are added now, and pages are switched only by visibility, so each
        // fragment keeps its state while another page is shown.
        ChatSendHelper.addFragment(this, CharacterTagFragment.newInstance("feedTag"), R.id.fl_tag)
        ChatSendHelper.addFragment(
            this,
            GenerateImageFragment.newInstance(
                GenerateImageOptions(
                    showEdit = true,
                    hasUseNewEdit = true,
                    hasShowAiTab = false,
                    source = "feed"
                )
            ), R.id.fl_image
        )
    }

    /**
     * Finds the first CharacterTagFragment among the added fragments and asks it to refresh for
     * tagType. If none is attached, the call does nothing.
     */
    fun updateTagFragment(tagType: String) {
        supportFragmentManager.fragments.find { it is CharacterTagFragment }
            ?.let {
                it as CharacterTagFragment
                it.refreshTags(tagType)
            }
    }

    // 设置页面类型
    fun setPageType(type: String) {
        currentType = type
        // Hides the keyboard on every switch so it does not stay open over a page that has just
        // been hidden.
        KeyboardUtils.hideKeyboard(binding.root)
        when (type) {
            TYPE_INFO -> {
                binding.tvTitle.text = UiUtils.getString(R.string.post)
                binding.flTitleBar.setBackgroundColor(Color.parseColor("#F5F5F5"))
                binding.ivBack.setImageResource(R.drawable.ic_close)
                binding.tvTitle.setTextColor(Color.BLACK)
                binding.flInfo.visibility = View.VISIBLE
                binding.flImage.visibility = View.GONE
                binding.flTag.visibility = View.GONE
            }

            TYPE_TAG -> {
                binding.tvTitle.text = UiUtils.getString(R.string.Tag)
                binding.flTitleBar.setBackgroundColor(Color.parseColor("#F5F5F5"))
                binding.tvTitle.setTextColor(Color.BLACK)
                binding.ivBack.setImageResource(R.drawable.ic_black_back)
                binding.flTag.visibility = View.VISIBLE
                binding.flInfo.visibility = View.GONE
                binding.flImage.visibility = View.GONE
            }

            TYPE_IMAGE -> {
                binding.tvTitle.text = UiUtils.getString(R.string.post)
                binding.flTitleBar.setBackgroundColor(Color.parseColor("#F5F5F5"))
                binding.tvTitle.setTextColor(Color.BLACK)
                binding.ivBack.setImageResource(R.drawable.ic_black_back)
                binding.flImage.visibility = View.VISIBLE
                binding.flInfo.visibility = View.GONE
                binding.flTag.visibility = View.GONE
                // The refresh is posted to the container's message queue, so it runs after this
                // call returns and after the container has been set visible.
                binding.flImage.post {
                    refreshGenerateImage()
                }
            }
        }
    }

    /**
     * Does nothing when no GenerateImageFragment is among the added fragments.
     */
    private fun refreshGenerateImage() {
        supportFragmentManager.fragments.find { it is GenerateImageFragment }
            ?.let {
                (it as GenerateImageFragment).refresh()
            }
    }

    /**
     * Only the info page falls through to the default back behaviour; every other page returns to
     * info, as the back arrow does.
     */
    override fun onBackPressed() {
        if (currentType != TYPE_INFO) {
            setPageType(TYPE_INFO)
        } else {
            super.onBackPressed()
        }
    }
}
