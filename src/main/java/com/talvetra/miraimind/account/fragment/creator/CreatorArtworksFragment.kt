/*
 * Shows a creator's work as a two-page pager, with both pages being FeedArtworksFragment instances
 * built from the same creatorId but different second arguments. Swiping is disabled, so the two
 * tab containers' clicks are the only way to change pages. A page-change callback restyles the tab
 * labels. A sort popup sets its title and refreshes the fragment on the current page. The host can
 * push counts into the tab labels and read the chosen sort title, but only while the view binding
 * exists.
 */
package com.talvetra.miraimind.account.fragment.creator

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import app.binding2.CreatorArtworksBinding2
import app.common2.setFakeBold
import app.common2.setSafeClickListener
import app.fragment.FragmentListAdapter
import app.util7.ResourceUtils
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.R
import com.talvetra.miraimind.feed.image.FeedArtworksFragment
import com.talvetra.miraimind.feed.image.PopParamsEnum

class CreatorArtworksFragment : BaseFragment<CreatorArtworksBinding2>() {

    /**
     * Falls back to an empty string when the arguments or the key are absent, so it is never null.
     */
    private val creatorId: String get() = arguments?.getString("creatorId").orEmpty()

    companion object {
        /**
         * creatorId is kept in the arguments, so a fragment recreated by the system shows the
         * same creator.
         */
        fun newInstance(creatorId: String) = CreatorArtworksFragment().apply {
            arguments = bundleOf("creatorId" to creatorId)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CreatorArtworksBinding2 =
        CreatorArtworksBinding2.inflate(inflater)

    /**
     * The initial styling is applied directly, so the tabs match page 0 without waiting on the
     * page callback.
     */
    override fun initView() {
        binding.flArtworks.setSafeClickListener { binding.vpImage.currentItem = 0 }
        binding.flChatLounge.setSafeClickListener { binding.vpImage.currentItem = 1 }

        setupViewPager()
        updateTabState(0)
    }

    /**
     * The same fragments list is handed to the adapter and read by the sort callback, which
     * indexes it by the pager's current position.
     */
    private fun setupViewPager() {
        val fragments = listOf(
            FeedArtworksFragment.newInstance(
                "source_creator",
                "1",
                creatorId
            ),
            FeedArtworksFragment.newInstance(
                "source_creator",
                "3",
                creatorId
            )
        )
        binding.popArtworksSort.apply {
            setOptions(
                defaultSelectText = PopParamsEnum.TREND.text,
                textList = listOf(
                    PopParamsEnum.LATEST.text,
                    PopParamsEnum.TREND.text
                ),
                selectTextInvoke = { selected ->
                    setTitle(selected)
                    this@CreatorArtworksFragment.binding.vpImage.let {
                        // Only the current page's fragment is refreshed. With two pages,
                        // currentItem is 0 or 1, which stays inside the list.
                        fragments[it.currentItem].refreshData()
                    }
                }
            )
        }
        binding.vpImage.apply {
            // With only two pages, a limit of 2 keeps both pages alive off-screen.
            offscreenPageLimit = 2
            isUserInputEnabled = false
            adapter = FragmentListAdapter(this@CreatorArtworksFragment, fragments)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateTabState(position)
                }
            })
        }
    }

    /**
     * Position 0 darkens and bolds the gallery label, and 1 does the same for the chat lounge
     * label. Any other value dims both labels.
     */
    private fun updateTabState(position: Int) {
        when (position) {
            0 -> {
                binding.tvArtworks.setTextColor(Color.parseColor("#000000"))
                binding.tvArtworks.setFakeBold(true)
                binding.tvChatLounge.setTextColor(Color.parseColor("#66000000"))
                binding.tvChatLounge.setFakeBold(false)
            }

            1 -> {
                binding.tvArtworks.setTextColor(Color.parseColor("#66000000"))
                binding.tvArtworks.setFakeBold(false)
                binding.tvChatLounge.setTextColor(Color.parseColor("#000000"))
                binding.tvChatLounge.setFakeBold(true)
            }

            else -> {
                binding.tvArtworks.setTextColor(Color.parseColor("#66000000"))
                binding.tvArtworks.setFakeBold(false)
                binding.tvChatLounge.setTextColor(Color.parseColor("#66000000"))
                binding.tvChatLounge.setFakeBold(false)
            }
        }
    }

    /**
     * For example, imageNum "12" gives the gallery string followed by " (12)", while an empty
     * count adds no suffix.
     */
    fun setTabLabels(imageNum: String, imageChatNum: String) {
        binding.tvArtworks.text =
            "${ResourceUtils.getString(R.string.gallery)}${formatCountSuffix(imageNum)}"
        binding.tvChatLounge.text =
            "${ResourceUtils.getString(R.string.chat_lounge)}${formatCountSuffix(imageChatNum)}"
    }

    private fun formatCountSuffix(count: String?): String {
        return if (count.isNullOrEmpty()) "" else " ($count)"
    }

    /**
     * A title that is blank after trimming falls back to the trend string resource.
     */
    fun currentFilterName(): String =
        binding.popArtworksSort.getTitle().trim().ifEmpty { ResourceUtils.getString(R.string.trend) }
}
