/*
 * Shows a looping image banner at the top of a feed container, filled from the list in a
 * FeedTheme13Bean. bindData stores that list, sets up the pager with the inner adapter, indicator
 * styling and the host activity's lifecycle, then loads the data and starts a 5000 ms loop. Each
 * page selection tries to log a show event, which is sent only when the injected isFgResumeInvoke
 * callback returns true. Tapping an image logs a click event and routes to that item's gotoUrl.
 * restartBanner, attachLifecycle and detachLifecycle let the owner resume the loop and register or
 * unregister the pager with the activity lifecycle.
 */
package com.talvetra.miraimind.feed.cell.feedlist

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.bean.BannerBean
import com.talvetra.miraimind.bean.FeedTheme13Bean
import com.zhpan.bannerview.BaseBannerAdapter

import com.zhpan.bannerview.BaseViewHolder

import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.binding2.ItemFeedContainerHeaderBinding
import app.common2.intOrDefault
import app.common2.setSafeClickListener
import app.common2.stringOrDefault
import app.util3.DensityUtils


class FeedContainerHeaderView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null when the view is built with a null context, so every later use goes through safe
     * calls and then does nothing.
     */
    private var binding: ItemFeedContainerHeaderBinding? = null
    /**
     * Supplied through setIsFgResumeInvoke; while it is unset, trackBannerShow never logs.
     */
    private var isFgResumeInvoke: (() -> Boolean)? = null
    /**
     * Kept so trackBannerShow can find the gotoUrl of the page currently shown.
     */
    private var banners: List<BannerBean>? = null

    init {
        initView(context)
    }

    private fun initView(context: Context?) {
        if (context == null) return
        binding = ItemFeedContainerHeaderBinding.bind(
            LayoutInflater.from(this.context).inflate(R.layout.item_feed_container_header, this)
        )
    }

    fun restartBanner() {
        binding?.vpBanner?.startLoop()
        attachLifecycle()
    }

    fun attachLifecycle() {
        binding?.vpBanner?.let { pager ->
            (pager.context as? AppCompatActivity)?.let {
                pager.setLifecycleRegistry(it.lifecycle)
            }
        }
    }

    fun detachLifecycle() {
        binding?.vpBanner?.let { pager ->
            (pager.context as? AppCompatActivity)?.let {
                pager.removeLifecycleRegistry(it.lifecycle)
            }
        }
    }

    private fun trackBannerShow() {
        // A null callback makes the comparison false, so nothing is logged.
        if (isFgResumeInvoke?.invoke() == true) {
            // page_type is 1-based, so currentItem 0 gives "1". getOrNull turns an index past the
            // end of the list into the default string instead of throwing.
            val params = mutableMapOf(
                "page_type" to (
                    (
                        binding?.vpBanner?.currentItem
                    ).intOrDefault().plus(1).toString()
                ),
                "page_goto" to (
                    (
                        banners?.getOrNull(
                            (binding?.vpBanner?.currentItem).intOrDefault()
                        )?.gotoUrl
                    ).stringOrDefault()
                )
            )
            SensorLogger.logPv(params, "charactertab_banner_show")
        }
    }

    fun bindData(data: FeedTheme13Bean) {
        banners = data.list
        banners?.let { banners ->
            if (banners.isEmpty()) return
            binding?.vpBanner?.let {
                it.setAdapter(BannerImageAdapter())
                (it.context as? AppCompatActivity)?.let { a ->
                    it.setLifecycleRegistry(a.lifecycle)
                }
                it.setIndicatorSlideMode(4)
                it.setIndicatorSliderRadius(DensityUtils.dpToPx(3))
                it.setIndicatorSliderColor(
                    Color.parseColor("#66FFFFFF"),
                    Color.parseColor("#FFFFFF")
                )
                // All of the configuration above is applied before create() is called.
                it.create()
            }
            // Data is pushed only after create(), and the loop starts only once data is present.
            binding?.vpBanner?.refreshData(
                banners
            )
            binding?.vpBanner?.setInterval(5000)
            binding?.vpBanner?.startLoop()

            binding?.vpBanner?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Whether the show event is actually logged still depends on isFgResumeInvoke.
                    trackBannerShow()
                }
            })
        }
    }

    fun setIsFgResumeInvoke(isFgResumeInvoke: (() -> Boolean)? = null) {
        this.isFgResumeInvoke = isFgResumeInvoke
    }

    private inner class BannerImageAdapter : BaseBannerAdapter<BannerBean>() {
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_banner_image
        }

        override fun bindData(
            holder: BaseViewHolder<BannerBean>,
            item: BannerBean?,
            index: Int,
            totalCount: Int
        ) {
            val view = holder.findViewById<ImageView>(R.id.ivBanner)!!
            view.setSafeClickListener {
                // Uses the adapter's index plus one, which matches the 1-based numbering of the
                // show events.
                val params = mutableMapOf(
                    "page_type" to (index.plus(1).toString()),
                    "page_goto" to ((item?.gotoUrl).stringOrDefault())
                )
                SensorLogger.logPv(params, "charactertab_banner_click")
                PageRouter.navigateTo(
                    view.context,
                    goto = (item?.gotoUrl).stringOrDefault()
                )
            }
            // A missing iconUrl is replaced by the default string rather than passing null to
            // Glide.
            Glide.with(view)
                .load((item?.iconUrl).stringOrDefault())
                .into(view)
        }
    }
}
