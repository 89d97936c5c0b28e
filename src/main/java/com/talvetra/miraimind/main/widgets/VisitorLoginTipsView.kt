/*
 * A tappable tips banner that inflates its own layout and reads XML attributes for text, left
 * icon, top-margin behaviour and a login source. A tap on the container records a login-tips click
 * through SessionStore, passing the source when one is set. Each time the view attaches, it sets
 * its top margin to the status bar height plus an extra offset, and shows the register reward coin
 * count from RewardConfigHolder.
 */
package com.talvetra.miraimind.main.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding2.ViewVisitorLoginTipsBinding
import app.common2.setSafeClickListener
import app.common4.RewardConfigHolder
import app.util3.DensityUtils
import com.talvetra.miraimind.R
import app.ui.res.StatusBarUtils
import session.SessionStore

class VisitorLoginTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding = ViewVisitorLoginTipsBinding.inflate(LayoutInflater.from(context), this, true)
    private var applyStatusBarMargin: Boolean = true
    /**
     * Holds pixels, not dp: the default is 2dp already converted.
     */
    private var topMarginExtraDp: Int = DensityUtils.dpToPx(2)
    private var loginSource: String = ""

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.VisitorLoginTipsView, defStyleAttr, 0)
        try {
            a.getText(R.styleable.VisitorLoginTipsView_vlt_text)?.let {
                binding.tvVisitorLoginTips.text = it
            }
            // -1 marks the attribute as absent, which keeps the layout's own icon.
            val leftIcon = a.getResourceId(R.styleable.VisitorLoginTipsView_vlt_left_icon, -1)
            if (leftIcon != -1) {
                binding.ivVisitorLoginIcon.setImageResource(leftIcon)
            }
            applyStatusBarMargin = a.getBoolean(R.styleable.VisitorLoginTipsView_vlt_apply_status_bar_top_margin, true)
            // getDimensionPixelSize also yields pixels, matching the converted default.
            topMarginExtraDp = a.getDimensionPixelSize(R.styleable.VisitorLoginTipsView_vlt_top_margin_extra, topMarginExtraDp)
            a.getString(R.styleable.VisitorLoginTipsView_vlt_source)?.let {
                loginSource = it
            }
        } finally {
            a.recycle()
        }

        binding.slContainer.setSafeClickListener {
            SessionStore.recordLoginTipsClick(
                isLogin = true,
                sourceOverride = loginSource.ifEmpty { null }
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (applyStatusBarMargin) {
            // Requires the parent to supply MarginLayoutParams; any other type makes this cast
            // throw.
            val lp = layoutParams as MarginLayoutParams
            lp.topMargin = StatusBarUtils.getStatusBarHeight(context) + topMarginExtraDp
            layoutParams = lp
        }
        // Runs on every attach, so a changed config shows after the view is re-attached.
        setRewardCoin(RewardConfigHolder.getConfig().getRegisterRewardCoin())
    }

    fun setLoginSource(source: String) {
        loginSource = source
    }

    /**
     * 设置奖励金币数量（<=0 时隐藏）
     */
    fun setRewardCoin(coinCount: Int) {
        // For example, 0 or -5 hides the coin row, while 50 shows "50".
        val shouldShow = coinCount > 0
        binding.llRewardCoin.isVisible = shouldShow
        if (shouldShow) {
            binding.tvRewardCoin.text = coinCount.toString()
        }
    }

    /**
     * 外部更新上边距：状态栏高度之外的额外偏移
     */
    fun setTopMarginExtraDp(marginDp: Int) {
        // Does nothing when the margin is disabled. marginDp is added as pixels and is not stored,
        // so the next attach sets the margin from topMarginExtraDp again.
        if (applyStatusBarMargin) {
            val lp = layoutParams as MarginLayoutParams
            lp.topMargin = StatusBarUtils.getStatusBarHeight(context) + marginDp
            layoutParams = lp
        }
    }
}
