/*
 * List item model that shows a title and one tappable row per worldview entry inside a single
 * container. The adapter builds holders through the shared factory, then bindHolder rebuilds every
 * row on each bind. Each row's listener opens that entry's link through the page router.
 */
package profile.item

import android.view.LayoutInflater
import android.view.View
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.binding2.WorldviewItemBinding2
import app.binding2.WorldviewListEntryBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.multiimage.bean.BotInfoWorldviewItem

class BotInfoWorldviewListModel(
    private val title: String,
    private val worldviewList : List<BotInfoWorldviewItem>
) : CementModel<BotInfoWorldviewListModel.BotInfoWorldviewViewHolder>() {

    /**
     * Created once per model and returned for every holder the adapter asks it to build.
     */
    private val viewHolderFactory = object : ViewHolderCreator<BotInfoWorldviewViewHolder> {
        override fun create(view: View) = BotInfoWorldviewViewHolder(view)
    }

    override fun bindHolder(holder: BotInfoWorldviewViewHolder) {
        super.bindHolder(holder)
        holder.binding.worldviewTitle.text = title
        // Rows are cleared first because a recycled holder still carries the rows from its
        // previous bind, and without this they would pile up.
        holder.binding.worldviewItems.removeAllViews()
        worldviewList.forEach { item ->
            val worldviewRowBinding = WorldviewListEntryBinding.inflate(
                LayoutInflater.from(holder.binding.root.context),
                holder.binding.worldviewItems,
                false)
            // A null entry title shows as a blank row label.
            worldviewRowBinding.tvEntryTitle.text = item.title ?: ""
            worldviewRowBinding.root.setOnClickListener(
                BotInfoWorldviewClickListener(holder.binding, item)
            )
            holder.binding.worldviewItems.addView(worldviewRowBinding.root)
        }
    }

    override fun getLayoutId(): Int = R.layout.item_bot_info_worldview_list

    override fun getViewHolderCreator(): ViewHolderCreator<BotInfoWorldviewViewHolder> {
        return viewHolderFactory
    }

    inner class BotInfoWorldviewViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: WorldviewItemBinding2 = WorldviewItemBinding2.bind(itemView)
    }

    class BotInfoWorldviewClickListener(private val binding: WorldviewItemBinding2, private val item: BotInfoWorldviewItem) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ClickThrottle.isFastClick()) return
            // Taps inside the throttle window are dropped, and a null link is passed on as an
            // empty string.
            PageRouter.navigateTo(binding.root.context, item.gotoUrl ?: "")
        }
    }
}
