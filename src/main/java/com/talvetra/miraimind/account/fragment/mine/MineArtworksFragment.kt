/*
 * Shows a tab row of four labels over a ViewPager2 holding four child list fragments in the "Mine"
 * screen, where the selected tab is drawn black and bold and the rest translucent. Swiping is
 * disabled, so the page changes only through the tab click handlers, and each page change restyles
 * the tabs and resets the parent MineFragment's app bar offset. The parent can put counts into the
 * labels through setTabCounts. Refresh and loaded-state queries are passed on to a child fragment,
 * so the pager and its adapter must be set up in initView before those calls can reach a child.
 */
package com.talvetra.miraimind.account.fragment.mine

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.binding2.MineArtworksBinding
import app.common2.setFakeBold
import app.common2.setSafeClickListener
import app.fragment.FragmentListAdapter
import app.util7.ResourceUtils
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.fragment.MineFragment
import com.talvetra.miraimind.feed.image.FeedArtworksFragment
import com.talvetra.miraimind.feed.image.FeedModelFragment

class MineArtworksFragment : BaseFragment<MineArtworksBinding>(), MineFragment.Refreshable {
    // 将传入的计数字符串格式化为 tab 标题后缀（如 " (3)"），为空时返回空串
    private fun formatCountSuffix(countText: String?): String {
        // Null or empty input gives "", so the label shows without brackets; "3" gives " (3)".
        return if (countText.isNullOrEmpty()) "" else " ($countText)"
    }

    private fun onArtworksTabClick(view: View) {
        // The page indexes in these four handlers follow the order of the fragments list in
        // setupViewPager, so reordering that list means changing them too.
        binding.vpImage.currentItem = 0
    }

    private fun onChatLoungeTabClick(view: View) {
        binding.vpImage.currentItem = 1
    }

    private fun onGeneratedTabClick(view: View) {
        binding.vpImage.currentItem = 2
    }

    private fun onModelTabClick(view: View) {
        binding.vpImage.currentItem = 3
    }

    private fun setupViewPager() {
        // Order sets the page index: 0 is the gallery feed (category "1"), 1 is the chat lounge
        // feed (category "3"), 2 is generated images and 3 is uploaded models.
        val fragments = listOf(
            FeedArtworksFragment.newInstance(pageSource = "source_mine", category = "1"),
            FeedArtworksFragment.newInstance(pageSource = "source_mine", category = "3"),
            MyImageGeneratedFragment(),
            FeedModelFragment.newInstance(source = "source_mine")
        )

        // A limit equal to the page count (4) keeps every page's view alive, so switching tabs
        // does not rebuild the pages.
        binding.vpImage.offscreenPageLimit = fragments.size
        // With swiping off, the tab click handlers are the only way to change pages.
        binding.vpImage.isUserInputEnabled = false

        binding.vpImage.adapter = FragmentListAdapter(this, fragments)

        binding.vpImage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabStyles(position)
                (parentFragment as? MineFragment)?.resetAppBarOffset()
            }
        })
    }

    private fun updateTabStyles(position: Int) {
        // Every branch sets all four labels, so no earlier highlight is left behind; the else
        // branch covers position 3 and any index outside 0..2.
        when (position) {
            0 -> {
                binding.tvArtworks.setTextColor(Color.parseColor("#000000"))
                binding.tvArtworks.setFakeBold(true)
                binding.tvChatLounge.setTextColor(Color.parseColor("#66000000"))
                binding.tvChatLounge.setFakeBold(false)
                binding.tvGenerated.setTextColor(Color.parseColor("#66000000"))
                binding.tvGenerated.setFakeBold(false)
                binding.tvModel.setTextColor(Color.parseColor("#66000000"))
                binding.tvModel.setFakeBold(false)
            }
            1 -> {
                binding.tvArtworks.setTextColor(Color.parseColor("#66000000"))
                binding.tvArtworks.setFakeBold(false)
                binding.tvChatLounge.setTextColor(Color.parseColor("#000000"))
                binding.tvChatLounge.setFakeBold(true)
                binding.tvGenerated.setTextColor(Color.parseColor("#66000000"))
                binding.tvGenerated.setFakeBold(false)
                binding.tvModel.setTextColor(Color.parseColor("#66000000"))
                binding.tvModel.setFakeBold(false)
            }

            2 -> {
                binding.tvArtworks.setTextColor(Color.parseColor("#66000000"))
                binding.tvArtworks.setFakeBold(false)
                binding.tvChatLounge.setTextColor(Color.parseColor("#66000000"))
                binding.tvChatLounge.setFakeBold(false)
                binding.tvGenerated.setTextColor(Color.parseColor("#000000"))
                binding.tvGenerated.setFakeBold(true)
                binding.tvModel.setTextColor(Color.parseColor("#66000000"))
                binding.tvModel.setFakeBold(false)
            }

            else -> {
                binding.tvArtworks.setTextColor(Color.parseColor("#66000000"))
                binding.tvArtworks.setFakeBold(false)
                binding.tvChatLounge.setTextColor(Color.parseColor("#66000000"))
                binding.tvChatLounge.setFakeBold(false)
                binding.tvGenerated.setTextColor(Color.parseColor("#66000000"))
                binding.tvGenerated.setFakeBold(false)
                binding.tvModel.setTextColor(Color.parseColor("#000000"))
                binding.tvModel.setFakeBold(true)
            }
        }
    }

    /**
     * 将 Mine 界面四个数量显示在 Tab 文本后面，如 "Gallery (3)"。
     * 数量为空时仍显示原文。
     */
    fun setTabCounts(
        imageNum: String,
        imageChatNum: String,
        generateNum: String,
        uploadNum: String
    ) {
        // Each label is its string resource plus the formatted count, so an empty count leaves the
        // label text unchanged, for example just the gallery string.
        binding.tvArtworks.text = "${ResourceUtils.getString(R.string.gallery)}${formatCountSuffix(imageNum)}"
        binding.tvChatLounge.text =
            "${ResourceUtils.getString(R.string.chat_lounge)}${formatCountSuffix(imageChatNum)}"
        binding.tvGenerated.text =
            "${ResourceUtils.getString(R.string.setting_my_generate_art)}${formatCountSuffix(generateNum)}"
        binding.tvModel.text =
            "${ResourceUtils.getString(R.string.uploaded_models)}${formatCountSuffix(uploadNum)}"
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): MineArtworksBinding = MineArtworksBinding.inflate(inflater)

    // 委托给当前可见子 Fragment
    override fun isDataLoaded(): Boolean {
        val childFragments = childFragmentManager.fragments
        // The child is found by the pager's current index within childFragmentManager.fragments;
        // an index with no entry gives null, which falls to false.
        val currentFragment = childFragments.getOrNull(binding.vpImage.currentItem)
        return if (currentFragment is MineFragment.Refreshable) {
            currentFragment.isDataLoaded()
        } else {
            false
        }
    }

    // 刷新当前可见的子 Fragment 数据
    override fun refreshData() {
        val childFragments = childFragmentManager.fragments
        // This picks the first child that is resumed, not the one at the pager index; if none is
        // resumed or it is not Refreshable, nothing is refreshed.
        val currentFragment = childFragments.firstOrNull { it.isResumed }
        if (currentFragment is MineFragment.Refreshable) {
            currentFragment.refreshData()
        }
    }

    override fun initView() {
        binding.flArtworks.setSafeClickListener { onArtworksTabClick(it) }
        binding.flChatLounge.setSafeClickListener { onChatLoungeTabClick(it) }
        binding.flGenerated.setSafeClickListener { onGeneratedTabClick(it) }
        binding.flModel.setSafeClickListener { onModelTabClick(it) }


        setupViewPager()
        // The tab styles are set for page 0 directly so the gallery tab shows as selected when the
        // view first appears.
        updateTabStyles(0)
    }
}
