/*
 * Shows a bot's image album as three pages in a ViewPager2 under a row of three tabs: all album
 * images, conversation moments and the collection. Tabs and pages share indices 0 to 2, so tapping
 * a tab switches the page and selecting a page restyles the tabs. Per-tab counts are requested
 * from MultiImageViewModel and arrive through its albumCount observer, which rewrites the tab
 * labels. Setup registers with EventBus and runs the init steps; an album-change event reloads the
 * counts and refreshes every page until onDestroy unregisters.
 */
package com.talvetra.miraimind.multiimage

import app.analytics.ClickThrottle
import app.analytics.SensorLogger
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.fragment.ActivityFragmentListAdapter
import com.dd.base.event.AllEvent
import com.dd.base.im.base.BaseActivity
import com.hjq.shape.view.ShapeTextView
import com.talvetra.miraimind.R
import com.talvetra.miraimind.multiimage.fragment.MultiImageAlbumFragment
import app.common2.intOrDefault
import app.common2.setSafeClickListener
import app.common2.stringOrDefault
import app.binding2.MultiImageAlbumBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.res.StatusBarUtils
import multiimage.viewmodel.MultiImageViewModel

class MultiImageAlbumActivity : BaseActivity<MultiImageAlbumBinding>() {
    companion object {
        const val EXTRA_BOT_ID = "BOT_ID"
        const val EXTRA_INDEX = "INDEX"

        /**
         * The type argument is stored under EXTRA_INDEX and becomes the first page shown. A value
         * outside 0..2 leaves the pager on its default first page.
         */
        fun start(context: Context, botId: String, type: Int) {
            val intent = Intent(context, MultiImageAlbumActivity::class.java).apply {
                putExtra(EXTRA_BOT_ID, botId)
                putExtra(EXTRA_INDEX, type)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The order of this list must match the order of fragments, because onPageSelected styles the
     * tab whose index equals the page position.
     */
    val tabViews = mutableListOf<ShapeTextView>()
    var botId : String = ""
    var startIndex : Int = 0
    private val fragments = mutableListOf<MultiImageAlbumFragment>()
    var viewModel : MultiImageViewModel? = null

    override fun createBinding(inflater: LayoutInflater): MultiImageAlbumBinding {
        return MultiImageAlbumBinding.inflate(inflater)
    }

    /**
     * A missing bot id becomes whatever stringOrDefault returns, and a missing index falls back to
     * 0.
     */
    private fun readIntentExtras() {
        botId = intent.getStringExtra(EXTRA_BOT_ID).stringOrDefault()
        startIndex = intent.getIntExtra(EXTRA_INDEX, 0)
    }

    /**
     * The status bar height is added as the top margin so the title bar sits below the status bar.
     */
    private fun setupTopBar() {
        (binding.flTitleBar.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.topMargin = StatusBarUtils.getStatusBarHeight(this)
            binding.flTitleBar.layoutParams = params
        }
        binding.ivBack.setOnClickListener {
            // Ignore rapid repeated taps
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            finish()
        }
    }

    /**
     * Fragment i is created with the source key for tab i, so index 1 pairs tvConvoMoment with the
     * convoMoment page.
     */
    private fun setupTabsAndPager() {
        tabViews.clear()
        tabViews.add(binding.tvAll)
        tabViews.add(binding.tvConvoMoment)
        tabViews.add(binding.tvCollect)
        fragments.add(MultiImageAlbumFragment.newInstance(botId, "chatAlbum"))
        fragments.add(MultiImageAlbumFragment.newInstance(botId, "convoMoment"))
        fragments.add(MultiImageAlbumFragment.newInstance(botId, "chatCollection"))

        // With three pages, a limit of 2 keeps all pages alive whichever one is showing.
        binding.vpImage.offscreenPageLimit = 2
        binding.vpImage.adapter = ActivityFragmentListAdapter(this, fragments)

        // Highlight the tab matching the selected page
        binding.vpImage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The selected tab gets a peach gradient and dark text, and every other tab gets a
            // transparent background and translucent white text. For example, position 2
            // highlights tvCollect and clears the other two tabs.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                for (i in tabViews.indices) {
                    val textView: ShapeTextView = tabViews[i]
                    if (i == position) {
                        textView.shapeDrawableBuilder.setSolidGradientColors(
                            Color.parseColor("#F9E9DD"),
                            Color.parseColor("#F3D5BD")
                        ).intoBackground()
                        textView.setTextColor(Color.parseColor("#68450D"))
                    } else {
                        textView.shapeDrawableBuilder.setSolidGradientColors(
                            Color.parseColor("#00000000"),
                            Color.parseColor("#00000000")
                        ).intoBackground()
                        textView.setTextColor(Color.parseColor("#99FFFFFF"))
                    }
                }
            }
        })

        binding.tvAll.setSafeClickListener {
            binding.vpImage.currentItem = 0
        }

        // This is the only tab whose tap also logs an analytics event with the bot id.
        binding.tvConvoMoment.setSafeClickListener {
            SensorLogger.logMc(
                mapOf("bot_id" to botId),
                "album_moment_click"
            )
            binding.vpImage.currentItem = 1
        }

        binding.tvCollect.setSafeClickListener {
            binding.vpImage.currentItem = 2
        }

        // An out-of-range start index is ignored, so a start index of 5 leaves page 0 showing.
        if (startIndex in 0..<tabViews.size) {
            binding.vpImage.currentItem = startIndex
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel = getActivityViewModel(MultiImageViewModel::class.java)
    }

    @SuppressLint("SetTextI18n")
    override fun observeViewModel() {
        super.observeViewModel()
        // Null emissions are skipped, and each missing count is shown as 0 after its label.
        viewModel?.albumCount?.observe(this) {
            it?.let {
                binding.tvAll.text = "${getString(R.string.character_album)} ${it.all.intOrDefault(0)}"
                binding.tvCollect.text = "${getString(R.string.favorite)} ${it.unlocked.intOrDefault(0)}"
                binding.tvConvoMoment.text = "${getString(R.string.chat_moment)} ${it.convoMoment.intOrDefault(0)}"
            }
        }
    }

    /**
     * This only starts the request. The result reaches the tabs through the albumCount observer,
     * and nothing happens while viewModel is null.
     */
    fun loadAlbumCounts() {
        viewModel?.getAlbumCount(botId)
    }

    /**
     * Extras are read first because both the fragments and the count request use botId.
     */
    override fun init() {
        EventBus.getDefault().register(this)
        readIntentExtras()
        setupTopBar()
        setupTabsAndPager()
        loadAlbumCounts()
    }

    /**
     * This returns the activity's own mutable list rather than a copy.
     */
    fun getFragments(): List<MultiImageAlbumFragment> {
        return fragments
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Only BOT_ALBUM_IMAGE_CHANGE with a non-null msg acts, reloading the counts and calling
     * refresh on each fragment. Events are delivered on the main thread, so the views can be
     * updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AllEvent) {
        when (event.name) {
            "BOT_ALBUM_IMAGE_CHANGE" -> {
                event.msg?.let {
                    loadAlbumCounts()
                    for (fragment in fragments) {
                        fragment.refresh()
                    }
                }
            }
        }
    }
}
