/*
 * Shows the titles of a ranking the server has just calculated in a plain white TextView, then
 * hides it after the message's display duration. Events arrive on the main thread through
 * EventBus, only between onStart and onStop. One shared hide Runnable both hides the view and
 * tells the host through onVisibleChange, so a newer ranking can cancel the pending hide and
 * restart the timer.
 */
package com.talvetra.miraimind.live.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.live.CalculateRankMessageReceiveEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The live room's ranking result: a ranking the server has just calculated shows its titles for
 * the message's display duration (seconds); the host is told when it shows and hides.
 */
class CalculateRankFragment : Fragment() {

    /**
     * Only set through newInstance, so a fragment the system recreates calls back to no host.
     */
    private var onVisibleChange: ((Boolean) -> Unit)? = null
    private var titleView: TextView? = null
    /**
     * A single instance, so removeCallbacks in onRankCalculated can cancel exactly the hide that
     * is still pending.
     */
    private val hide = Runnable {
        titleView?.isVisible = false
        onVisibleChange?.invoke(false)
    }

    companion object {
        fun newInstance(onVisibleChange: (Boolean) -> Unit) =
            CalculateRankFragment().apply { this.onVisibleChange = onVisibleChange }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setTextColor(Color.WHITE)
            isVisible = false
        }.also { titleView = it }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRankCalculated(event: CalculateRankMessageReceiveEvent) {
        val rank = event.message?.eventData ?: return
        val titles = rank.calculateInfos?.mapNotNull { it.title }.orEmpty()
        // A ranking with no non-null titles changes nothing, and a title that is already showing
        // keeps its current timer.
        if (titles.isEmpty()) return
        val view = titleView ?: return
        view.text = titles.joinToString("\n")
        view.isVisible = true
        onVisibleChange?.invoke(true)
        view.removeCallbacks(hide)
        // Converts seconds to milliseconds. For example, a displayDuration of 5 hides the titles
        // 5000 ms after the latest ranking arrives.
        view.postDelayed(hide, rank.displayDuration * 1000)
    }
}
