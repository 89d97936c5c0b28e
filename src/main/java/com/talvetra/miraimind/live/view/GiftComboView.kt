/*
 * Shows one combo-gift banner at a time: showGift fills the layout from a GiftQueueRoomMessage,
 * picks a background gradient from zero to three colors, makes the view visible and starts
 * playAnimation. playAnimation slides the banner in, fades it out about three seconds later and
 * pops the count row. When the banner's animation ends, the view becomes INVISIBLE and the
 * callback stored by the latest showGift call runs. endCallback is the only state the two methods
 * share, so a second showGift before the end replaces the earlier callback.
 */
package com.talvetra.miraimind.live.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.GiftQueueMsgBinding
import app.common2.intOrDefault
import app.common2.parseColorOrDefault
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.live.bean.GiftQueueRoomMessage

/**
 * 连击礼物显示view
 *
 */
class GiftComboView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs) {

    /**
     * Inflated once and attached to this layout, so every showGift call reuses the same child
     * views.
     */
    private val binding = GiftQueueMsgBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set on each showGift and invoked from the fade-out's end listener; when it is null, nothing
     * is notified.
     */
    private var endCallback: (() -> Unit)? = null

    /**
     * 显示礼物连击view
     *
     */
    fun showGift(giftQueueRoomMessage: GiftQueueRoomMessage, callback: (() -> Unit)?) {
        endCallback = callback
        // Reset first because the three-color branch lowers alpha to 0.85 and the view is reused
        // for later gifts.
        binding.shapeViewBackground.alpha = 1f
        val colorList = giftQueueRoomMessage.eventData?.backgroundColors
        if (!colorList.isNullOrEmpty()) {
            // Every branch with colors uses the first entry as the start color; each entry is
            // parsed with the same default argument.
            val startColor = giftQueueRoomMessage.eventData!!.backgroundColors!![0].parseColorOrDefault("#4D000000")
            if (giftQueueRoomMessage.eventData?.backgroundColors?.size == 1) {
                binding.shapeViewBackground.shapeDrawableBuilder.setSolidGradientColors(startColor, startColor).intoBackground()
                binding.dividerIv.visibility = View.GONE
                binding.strokeView.visibility = View.GONE
            } else if (giftQueueRoomMessage.eventData?.backgroundColors?.size == 2) {
                val endColor = giftQueueRoomMessage.eventData!!.backgroundColors!![1].parseColorOrDefault("#4D000000")
                binding.shapeViewBackground.shapeDrawableBuilder.setSolidGradientColors(startColor, endColor).intoBackground()
                binding.dividerIv.visibility = View.VISIBLE
                binding.strokeView.visibility = View.VISIBLE
            } else {
                // Three or more colors: only indices 0, 1 and 2 are used, so a list of five draws
                // a three-stop gradient and drops the last two.
                val middleColor = giftQueueRoomMessage.eventData!!.backgroundColors!![1].parseColorOrDefault("#4D000000")
                val endColor = giftQueueRoomMessage.eventData!!.backgroundColors!![2].parseColorOrDefault("#4D000000")
                binding.shapeViewBackground.shapeDrawableBuilder.setSolidGradientColors(startColor, middleColor, endColor).intoBackground()
                binding.shapeViewBackground.alpha = 0.85f
                binding.dividerIv.visibility = View.VISIBLE
                binding.strokeView.visibility = View.VISIBLE
            }
        } else {
            // With no colors, both gradient stops use the default, giving a flat background, and
            // the divider and stroke are hidden as in the one-color case.
            binding.shapeViewBackground.shapeDrawableBuilder.setSolidGradientColors(Color.parseColor("#4D000000"), Color.parseColor("#4D000000")).intoBackground()
            binding.dividerIv.visibility = View.GONE
            binding.strokeView.visibility = View.GONE
        }

        Glide.with(binding.ivAvatar).load(giftQueueRoomMessage.eventData?.avatar).into(binding.ivAvatar)
        binding.tvNameText.text = giftQueueRoomMessage.eventData?.userName
        // A missing giftCount is shown as 0 through intOrDefault(0).
        binding.tvCount.text = giftQueueRoomMessage.eventData?.giftCount.intOrDefault(0).toString()
        binding.tvDesText.text = context.getString(R.string.sent) + " " + giftQueueRoomMessage.giftDetail?.giftName
        Glide.with(binding.giftIcon).load(giftQueueRoomMessage.giftDetail?.imageUrl).into(binding.giftIcon)

        // Made visible before animating because the previous run's end listener left it INVISIBLE.
        visibility = View.VISIBLE

        playAnimation()
    }

    private fun playAnimation() {

        val animation = AnimationSet(true)
        animation.interpolator = AccelerateDecelerateInterpolator()
        // Slides in from one full width to the left over the first 500 ms. Width is read now, so a
        // view not yet laid out has width 0 and does not slide.
        val translateAnimation1 = TranslateAnimation(-width.toFloat(), 0f, 0f, 0f)
        translateAnimation1.duration = 500
        animation.addAnimation(translateAnimation1)

        val alphaAnimation = AlphaAnimation(1f, 0f)
        alphaAnimation.duration = 500
        // The fade runs from 2500 to 3000 ms, so the set, and with it the banner, ends about 3 s
        // after showGift.
        alphaAnimation.startOffset = 2500
        animation.addAnimation(alphaAnimation)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // The view is hidden before the callback runs, so a showGift called from inside
                // the callback makes it visible again rather than being hidden afterwards.
                visibility = View.INVISIBLE
                endCallback?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        // Count pop: the first scale grows from 1 to 1.2 around the center starting at 500 ms,
        // when the slide finishes. The second scale runs from 1.2 back to 1 between 650 and 800
        // ms.
        val scaleAnimation1 = ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation1.duration = 150
        scaleAnimation1.fillAfter = true
        scaleAnimation1.startOffset = 500
        val scaleAnimation2 = ScaleAnimation(1.2f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation2.startOffset = 650
        scaleAnimation2.duration = 150
        scaleAnimation2.fillAfter = true
        val scaleAnimation = AnimationSet(true)
        scaleAnimation.interpolator = AccelerateDecelerateInterpolator()
        scaleAnimation.addAnimation(scaleAnimation1)
        scaleAnimation.addAnimation(scaleAnimation2)

        // Only the rootFl set has the end listener; the count set ends earlier and triggers
        // nothing.
        binding.rootFl.startAnimation(animation)
        binding.countLl.startAnimation(scaleAnimation)

    }

}
