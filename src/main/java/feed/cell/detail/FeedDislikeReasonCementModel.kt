/*
 * Renders one dislike reason as a list row showing the reason's name, and passes taps to an
 * optional callback with that reason. Rows after the first get a 10dp top margin. Taps that
 * ClickThrottle flags as fast clicks are ignored.
 */
package feed.cell.detail

import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.miraimind.R
import com.talvetra.miraimind.common.report.DislikeBotOptionBean
import app.binding2.FeedDislikeReasonBinding
import app.analytics.ClickThrottle
import app.ui.res.UiUtils

class FeedDislikeReasonCementModel(
    val reason: DislikeBotOptionBean,
    private val onSelected: ((DislikeBotOptionBean) -> Unit)? = null
) : CementModel<FeedDislikeReasonCementModel.ViewHolder>() {
    override fun getLayoutId(): Int = R.layout.item_feed_dislike_reason

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> =
        object : ViewHolderCreator<ViewHolder> {
            override fun create(itemView: View): ViewHolder = ViewHolder(itemView)
        }

    override fun bindHolder(holder: ViewHolder) {
        super.bindHolder(holder)
        holder.binding.reason.text = reason.name.orEmpty()
        (holder.binding.root.layoutParams as? RecyclerView.LayoutParams)?.let { lp ->
            val top = if (holder.adapterPosition == 0) 0 else UiUtils.dpToPx(holder.binding.root.context, 10f)
            if (lp.topMargin != top) {
                lp.topMargin = top
                holder.binding.root.layoutParams = lp
            }
        }
        holder.binding.root.setOnClickListener {
            // When ClickThrottle.isFastClick() returns true, the tap is ignored and the callback
            // is not invoked for it.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            onSelected?.invoke(reason)
        }
    }

    /**
     * The binding is created once per holder from the inflated row view and reused on every
     * bindHolder call.
     */
    inner class ViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = FeedDislikeReasonBinding.bind(itemView)
    }
}
