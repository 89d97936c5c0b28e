/*
 * Renders a load-more footer item with three states: a "click more" prompt, a loading state with a
 * spinning icon, and a "click retry" prompt. Each holder looks up its text and icon views once.
 * Each bind hook sets the text. Only the loading hook shows the icon, applies the optional
 * background and starts the rotation. The click-more and retry hooks cancel the animator and hide
 * the icon.
 */
package app.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.adapter2.ViewTypeItem
import com.example.baselibrary.R

class LoadMoreAdapter : ViewTypeItem<LoadMoreAdapter.LoadMoreViewHolder> {
    // 0 means no background color is applied.
    private var backgroundColor: Int = 0

    constructor() : super()

    constructor(@ColorInt backgroundColor: Int) : super() {
        this.backgroundColor = backgroundColor
    }

    override fun getViewHolderCreator() = object : ViewHolderCreator<LoadMoreViewHolder> {
        override fun create(itemView: View): LoadMoreViewHolder {
            return LoadMoreViewHolder(itemView)
        }
    }

    inner class LoadMoreViewHolder(var rootView: View) : ItemViewHolder(rootView) {
        var textView: TextView = itemView.findViewById<View>(R.id.loading_more_text) as TextView
        var iconView: ImageView = itemView.findViewById<View>(R.id.loading_more_icon) as ImageView
    }

    override fun getLayoutId(): Int = R.layout.layout_common_load_more

    /**
     * There is one animator per adapter, not one per holder. Each new loading bind replaces it, so
     * a later cancel stops only the most recent rotation.
     */
    private var rotateAnimator: ObjectAnimator? = null

    fun startLoadingAnimation(holder: LoadMoreViewHolder) {
        // Cancels any earlier rotation before replacing the reference, so the old animator is not
        // left running untracked.
        rotateAnimator?.cancel()
        val iconView = holder.iconView
        iconView.visibility = View.VISIBLE
        // Spins the icon from 0 to 360 degrees every 600 ms and restarts at 0 forever, until a
        // click-more or retry bind cancels it.
        val oa = ObjectAnimator.ofFloat(iconView, View.ROTATION, 0f, 360f)
        rotateAnimator = oa
        rotateAnimator?.let {
            it.repeatCount = ValueAnimator.INFINITE
            it.duration = 600
            it.repeatMode = ValueAnimator.RESTART
        }
        oa.start()
    }

    override fun onBindClickMore(holder: LoadMoreViewHolder) {
        holder.textView.text = "click more"
        rotateAnimator?.cancel()
        holder.iconView.visibility = View.GONE
    }

    override fun onBindLoading(holder: LoadMoreViewHolder) {
        holder.textView.text = "loading"

        // The background is set only in the loading state. The other states leave the root view's
        // background as it was.
        if (backgroundColor != 0) {
            holder.rootView.setBackgroundColor(backgroundColor)
        }
        startLoadingAnimation(holder)
    }


    override fun onBindClickRetry(holder: LoadMoreViewHolder) {
        holder.textView.text = "click retry"

        rotateAnimator?.cancel()
        holder.iconView.visibility = View.GONE
    }
}
