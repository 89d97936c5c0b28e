/*
 * Shows a one-off rank message card: show() stores a finish callback, makes the view visible,
 * fills titles, avatars, background and frame icons through bindRankItem, then runs one animation
 * set that slides the card in from the left and later fades it out. The animation's end listener
 * hides the view and calls the stored callback, so callers learn when the card is done. The close
 * button only cancels that running animation.
 */
package com.talvetra.miraimind.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import app.common2.setSafeClickListener
import app.binding2.RankQueueMsgBinding
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.live.bean.RankItem

/**
 * 排行榜组合消息视图
 */
class RankComboView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs) {

    // Inflated with this view as parent, so the layout's views are children of this
    // ConstraintLayout.
    private val binding: RankQueueMsgBinding

    // Replaced on every show() call; read only when the animation ends, so a later show()
    // overrides the callback of an earlier one.
    private var onFinished: (() -> Unit)? = null

    init {
        binding = RankQueueMsgBinding.inflate(LayoutInflater.from(context), this, true)
        binding.ivClose.setSafeClickListener {
            binding.root.animation?.cancel()
        }
    }

    fun bindRankItem(item: RankItem) {
        binding.tvTitle.text = item.title

        // 加载排名信息
        binding.tvRank1.text = item.rankInfos?.getOrNull(1)?.userName
        // The first list entry goes to the rank-2 views and the second to the rank-1 views; the
        // avatar loads below follow the same mapping. A missing entry or a null list gives null
        // text through getOrNull.
        binding.tvRank2.text = item.rankInfos?.getOrNull(0)?.userName
        binding.tvRank3.text = item.rankInfos?.getOrNull(2)?.userName

        Glide.with(context)
            .load(item.rankInfos?.getOrNull(0)?.avatar)
            .into(binding.ivRank2)

        Glide.with(context)
            .load(item.rankInfos?.getOrNull(1)?.avatar)
            .into(binding.ivRank1)

        Glide.with(context)
            .load(item.rankInfos?.getOrNull(2)?.avatar)
            .into(binding.ivRank3)

        Glide.with(context)
        .load(item.backgroundImage)
        .into(binding.ivBg)

        // 本地 ic_rank_1 - ic_rank_3
        binding.ivRank1Frame.setImageResource(R.drawable.ic_rank_1)
        // Frame icons are local resources and do not depend on the item.
        binding.ivRank2Frame.setImageResource(R.drawable.ic_rank_2)
        binding.ivRank3Frame.setImageResource(R.drawable.ic_rank_3)



    }

    fun show(roomMessage: RankItem, onFinished: (() -> Unit)?) {
        this.onFinished = onFinished
        visibility = View.VISIBLE
        // Resets visibility and alpha before rebinding, so a view hidden by an earlier run starts
        // fully shown.
        binding.root.alpha = 1f
        
        bindRankItem(roomMessage)
        
        // 开始滑入及淡出动画
        playExitAnimation(roomMessage.displayDuration)
    }

    /**
     * 播放滑入后淡出的动画
     */
    private fun playExitAnimation(displayDuration: Long) {
        // 创建动画（从左侧滑入 + 淡出）
        val slideOutAnimation = AnimationSet(true).apply {
            // AnimationSet(true) shares this interpolator with both child animations.
            interpolator = AccelerateDecelerateInterpolator()
            
            // 从左侧滑入
            val slideOut = TranslateAnimation(
                -width.toFloat(), 0f,
                0f, 0f
            ).apply {
                // Uses the current laid-out width; with a width of 0 the card does not move.
                duration = 500
            }
            addAnimation(slideOut)
            
            // 淡出
            val fadeOut = AlphaAnimation(1f, 0f).apply {
                duration = 500
                // Fade timing, e.g. displayDuration 5000: the fade starts at 4000 ms and ends at
                // 4500 ms, which is when the whole set ends.
                startOffset = displayDuration - 1000 // 在显示时长结束前开始淡出
            }
            addAnimation(fadeOut)
            
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // Hides the view once the longer child, the fade, completes, then hands
                    // control back through the callback.
                    visibility = View.INVISIBLE
                    onFinished?.invoke()
                }
            })
        }
        
        binding.root.startAnimation(slideOutAnimation)
    }
}
