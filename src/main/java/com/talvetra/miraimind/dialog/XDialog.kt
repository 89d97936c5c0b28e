/*
 * Shows a one-time award reveal dialog. showDialog stores the award and a dismiss callback on a
 * new instance, then shows it. When the dialog starts, the image spins and grows while an SVGA
 * animation plays, and a second container is revealed shortly after. initViews binds the award
 * name and first image, and wires buttons to open a chat or dismiss. Every dismiss call also runs
 * the stored callback.
 */
package com.talvetra.miraimind.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentManager
import app.binding2.ImageDemoDialogBinding
import com.bumptech.glide.Glide
import com.dd.base.weight.BaseDialogFragment
import com.talvetra.miraimind.message.activity.SingleChatActivity
import com.talvetra.miraimind.world.bean.AwardsBean
import app.common2.showDialogSafely
import app.analytics.ClickThrottle

class XDialog : BaseDialogFragment<ImageDemoDialogBinding>() {

    /**
     * Set only by showDialog before showing, so every read below is null-safe.
     */
    private var award: AwardsBean? = null
    private var dismissCallback: (() -> Unit)? = null

    companion object {

        fun showDialog(fm: FragmentManager, bean: AwardsBean, dismissCallBack: () -> Unit) {
            XDialog().apply {
                award = bean
                dismissCallback = dismissCallBack
                dialog?.setCanceledOnTouchOutside(false)
                isCancelable = false
            }.showDialogSafely(fm)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = ImageDemoDialogBinding.inflate(inflater)

    /**
     * The callback runs after the base dismiss, once per dismiss call, so the back button and a
     * root tap each trigger it.
     */
    override fun dismiss() {
        super.dismiss()
        dismissCallback?.invoke()
    }

    /**
     * onStart can run again, for example when the app returns to the foreground, so startAnimation
     * guards against replaying.
     */
    override fun onStart() {
        super.onStart()
        startAnimation()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)

    }

    /**
     * Set at the end of startAnimation so the reveal plays only once per instance.
     */
    var animationPlayed = false

    @SuppressLint("Recycle")
    private fun startAnimation() {
        if (animationPlayed) return
        // 旋转
        val rotateYAnimation = ObjectAnimator.ofFloat(viewBinding.ivDemo, "rotationY", 0f, 360f)
        // 缩放
        val scaleXAnim = ObjectAnimator.ofFloat(viewBinding.ivDemo, View.SCALE_X, 0.2f, 1f)
        val scaleYAnim = ObjectAnimator.ofFloat(viewBinding.ivDemo, View.SCALE_Y, 0.2f, 1f)
        // 动画集合
        val animatorSet = AnimatorSet().apply {
            // The set's 500 ms duration overrides each child animator's own duration.
            duration = 500
            // Both play calls anchor on scaleYAnim, so all three animators start together.
            play(scaleYAnim).with(scaleXAnim)
            play(scaleYAnim).with(rotateYAnimation)
            interpolator = LinearInterpolator()
            // The listener is added after start(), but the end event arrives about 500 ms later,
            // so onAnimationEnd still fires.
            start()
        }
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                viewBinding.apply {
                    // Swaps views 350 ms after the 500 ms animation ends, about 850 ms after it
                    // starts.
                    flImageContainer2.postDelayed({
                        flImageContainer2.visibility = View.VISIBLE
                        ivDemo.visibility = View.INVISIBLE
                    }, 350)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        viewBinding.svgaPlaying.startSVGAAnim("card_unlock.svga", 1)
        animationPlayed = true
    }

    override fun initViews() {
        viewBinding.tvName.text = award?.awardName

        // 加载图片
        if ((award?.sourceUrls?.size ?: 0) > 0) {
            context?.let {
                Glide.with(it)
                    .load(award?.sourceUrls?.get(0))
                    .into(viewBinding.ivImage)
            }
        }

        // 跳转单聊
        viewBinding.tvOk.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // A null awardId does nothing, and the dialog stays open either way.
            award?.awardId?.let { awardId ->
                context?.let { SingleChatActivity.startSingleChatWithoutShare(context = it, chatWith = awardId) }
            }
        }

        // 返回
        viewBinding.tvBack.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            dismiss()
        }

        // isCancelable is false, so a tap on the root is handled here as an explicit dismiss.
        viewBinding.rlRoot.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            dismiss()
        }
    }
}
