/*
 * Shows one image card in a list: when the bean has an image URL, the card shows the image with
 * select and report icons and selection styling; otherwise it shows a spinning loader and a
 * percentage. The model keeps its own selection flag and the holder it is currently bound to.
 * bindHolder sets that holder and onUnbind clears it, so updateProgress can change the percentage
 * text while the card is on screen, without a rebind.
 */
package app.account.item

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import app.binding2.MellaZoItemBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.MellaZoBean

/**
 * 文件描述：AI图片列表项，无图片时显示加载进度
 *
 */
class MellaZoItemModel(val bean: MellaZoBean) :
    CementModel<MellaZoItemModel.MellaZoViewHolder>() {

    /**
     * Selection lives in this model, not in the bean, and is read only when a loaded image is
     * bound.
     */
    private var selected = false
    /**
     * Holds the holder now showing this model; null means updateProgress has no view to write to.
     */
    private var boundHolder: MellaZoViewHolder? = null

    override fun getViewHolderCreator(): ViewHolderCreator<MellaZoViewHolder> =
        object : ViewHolderCreator<MellaZoViewHolder> {
            override fun create(view: View): MellaZoViewHolder {
                return MellaZoViewHolder(view)
            }
        }

    /**
     * Ignores its arguments and always returns 3.
     */
    fun getSpanCount(position: Int, totalSpanSize: Int, spanSize: Int): Int {
        return 3
    }

    override fun bindHolder(holder: MellaZoViewHolder) {
        super.bindHolder(holder)
        boundHolder = holder
        holder.binding.apply {
            // An empty imageUrl selects the loading branch.
            if (bean.imageUrl.isNotEmpty()) {
                ivSelect.visibility = View.VISIBLE
                ivReport.visibility = View.VISIBLE
                ivSelect.setImageResource(if (selected) R.drawable.ic_image_style_select else R.drawable.ic_image_style_unselect)
                clRoot.setBackgroundResource(if (selected) R.drawable.shape_image_style_select else R.drawable.shape_image_style_unselect)
                Glide.with(ivBg.context).load(bean.imageUrl).into(ivBg)
                tvTitle.text = bean.title
                ivLoading.clearAnimation()
                llLoading.visibility = View.GONE
            } else {
                llLoading.visibility = View.VISIBLE
                tvProgress.text = "${bean.progress}%"
                tvTitle.text = bean.title
                ivSelect.visibility = View.GONE
                ivReport.visibility = View.GONE
                // No Glide load runs in this branch, so the white drawable replaces any image left
                // on a reused view.
                ivBg.setImageDrawable(ColorDrawable(Color.parseColor("#ffffff")))
                // Spins the loading icon one full turn about its own center every 3000 ms at
                // constant speed, repeating until cleared.
                val rotateAnimation = RotateAnimation(
                    0f,
                    360f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                rotateAnimation.duration = 3000
                rotateAnimation.interpolator = LinearInterpolator()
                rotateAnimation.repeatMode = Animation.RESTART
                rotateAnimation.repeatCount = Animation.INFINITE
                // Clearing first drops any rotation left on this view from an earlier bind.
                ivLoading.clearAnimation()
                ivLoading.startAnimation(rotateAnimation)
            }

        }
    }

    override fun onUnbind(holder: MellaZoViewHolder) {
        super.onUnbind(holder)
        // Stops the endless rotation so a reused view does not keep spinning.
        holder.binding.ivLoading.clearAnimation()
        boundHolder = null
    }

    /**
     * Setting only stores the flag; the icon and background change on the next bind.
     */
    var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }

    fun updateProgress(progress: Int) {
        // Progress is stored and shown only while a bound holder is showing the loading layout. If
        // the model is unbound or its image has loaded, the value is dropped, so a later bind
        // shows the older bean.progress.
        if (boundHolder?.binding?.llLoading?.visibility == View.VISIBLE) {
            bean.progress = progress
            boundHolder?.binding?.tvProgress?.text = "${progress}%"
        }
    }

    override fun getLayoutId(): Int = R.layout.item_ai_pic

    inner class MellaZoViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: MellaZoItemBinding = MellaZoItemBinding.bind(itemView)
    }
}
