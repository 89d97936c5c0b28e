/*
 * A list model for one select-dialog option. Each bind writes the item's title, subtitle, tick
 * icon and opacity into a view binding that is created once per holder.
 */
package app.draritia

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ItemInfoSelectOptionBinding
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateThemeOptionsItem

/** One option of a form's select dialog: its title and subtitle, checked when it is the chosen one. */
class ChatPagerAdapter(val selected: Boolean, val item: CreateThemeOptionsItem) :
    CementModel<ChatPagerAdapter.BaseChatViewHolder>() {

    override fun getLayoutId() = R.layout.item_info_select_option

    /**
     * Each created holder binds its inflated view once. bindHolder then only sets values.
     */
    override fun getViewHolderCreator() = ViewHolderCreator { view -> BaseChatViewHolder(view) }

    override fun bindHolder(holder: BaseChatViewHolder) {
        super.bindHolder(holder)
        holder.binding.tvTitle.text = item.title
        holder.binding.tvSubTitle.text = item.subTitle
        // An empty subtitle is hidden with GONE, so the row collapses to the title alone.
        holder.binding.tvSubTitle.visibility = if (item.subTitle.isEmpty()) View.GONE else View.VISIBLE
        // Which icon is shown comes only from the selected flag given to the constructor, not from
        // a click.
        holder.binding.ivSelect.setImageResource(if (selected) R.drawable.ic_image_style_select else R.drawable.ic_image_style_unselect)
        // canSelect 0 dims the whole row to 30% opacity, and any other value shows it at full
        // opacity. Clicks are not handled here.
        holder.binding.llRoot.alpha = if (item.canSelect == 0) 0.3f else 1f
    }

    inner class BaseChatViewHolder(itemView: View) : ItemViewHolder(itemView) {
        /**
         * Bound once per holder and reused across binds.
         */
        val binding = ItemInfoSelectOptionBinding.bind(itemView)
    }
}
