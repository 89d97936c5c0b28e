// Stands in for the BannerViewPager library's (com.zhpan.bannerview, not served) banner view: a
// ViewPager2 of banners that turns every interval while started and its lifecycle is started, with
// a row of dots drawn under it for the current page.
package com.zhpan.bannerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2

class BannerViewPager<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), DefaultLifecycleObserver {
    private val pager = ViewPager2(context)
    private var adapter: BaseBannerAdapter<T>? = null
    private var interval = 3000L
    private var looping = false
    private var indicatorRadius = 0
    private var slideMode = 0
    private var normalColor = 0
    private var checkedColor = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val turn = Runnable { next() }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setWillNotDraw(false)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = invalidate()
        })
    }

    val currentItem: Int get() = pager.currentItem

    fun setAdapter(adapter: BaseBannerAdapter<T>) = apply { this.adapter = adapter }

    fun setLifecycleRegistry(lifecycle: Lifecycle) = apply { lifecycle.addObserver(this) }

    fun removeLifecycleRegistry(lifecycle: Lifecycle) = lifecycle.removeObserver(this)

    /**
     * The mode is kept but never read, so the dots switch at once; BannerViewPager animates its
     * indicator by slide mode, such as smooth or worm.
     */
    fun setIndicatorSlideMode(mode: Int) = apply { slideMode = mode }

    fun setIndicatorSliderRadius(radius: Int) = apply { indicatorRadius = radius }

    fun setIndicatorSliderColor(normalColor: Int, checkedColor: Int) = apply {
        this.normalColor = normalColor
        this.checkedColor = checkedColor
    }

    fun setInterval(interval: Int) = apply { this.interval = interval.toLong() }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) = pager.registerOnPageChangeCallback(callback)

    fun create() {
        pager.adapter = adapter
    }

    fun refreshData(list: List<T>?) {
        val adapter = adapter ?: return
        adapter.data = list.orEmpty()
        if (pager.adapter !== adapter) pager.adapter = adapter
        adapter.notifyDataSetChanged()
        invalidate()
    }

    fun startLoop() {
        looping = true
        removeCallbacks(turn)
        if ((adapter?.itemCount ?: 0) > 1) postDelayed(turn, interval)
    }

    fun stopLoop() {
        looping = false
        removeCallbacks(turn)
    }

    private fun next() {
        val count = adapter?.itemCount ?: 0
        if (!looping || count < 2) return
        // From the last page this wraps to page 0, e.g. with 3 pages (2 + 1) % 3 = 0, so the pager
        // scrolls back across them; BannerViewPager, when looping is on, keeps moving forward.
        pager.currentItem = (pager.currentItem + 1) % count
        postDelayed(turn, interval)
    }

    override fun onStart(owner: LifecycleOwner) {
        if (looping) startLoop()
    }

    override fun onStop(owner: LifecycleOwner) {
        removeCallbacks(turn)
    }

    override fun onDestroy(owner: LifecycleOwner) = stopLoop()

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val count = adapter?.itemCount ?: 0
        if (count < 2 || indicatorRadius <= 0) return
        val gap = indicatorRadius * 2f
        var x = (width - (count * 2 * indicatorRadius + (count - 1) * gap)) / 2f + indicatorRadius
        val y = height - indicatorRadius * 3f
        for (i in 0 until count) {
            paint.color = if (i == pager.currentItem) checkedColor else normalColor
            canvas.drawCircle(x, y, indicatorRadius.toFloat(), paint)
            x += indicatorRadius * 2 + gap
        }
    }
}
