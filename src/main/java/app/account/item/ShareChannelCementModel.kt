/*
 * Shows one share channel as an icon. Glide loads the bean's icon, and tapping the icon hands off
 * to ShareChannelClickListener, which opens the bean's url.
 */
package app.account.item

import android.view.View
import android.widget.ImageView
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.ShareChannelBean

class ShareChannelCementModel(val bean: ShareChannelBean): CementModel<ShareChannelCementModel.ShareChannelHolder>() {

    override fun getLayoutId(): Int = R.layout.item_share_channel

    override fun getViewHolderCreator(): ViewHolderCreator<ShareChannelHolder> = ShareChannelCreator()

    override fun bindHolder(holder: ShareChannelHolder) {
        // Glide is tied to the item view's context, so the model does not need to hold its own
        // Context.
        Glide.with(holder.itemView.context).load(bean.icon).into(holder.iconView)
        // Each bind attaches a new listener, replacing the one from any earlier bind of a recycled
        // holder.
        holder.iconView.setOnClickListener(ShareChannelClickListener(holder,this))
    }


    class ShareChannelHolder(itemView: View) : ItemViewHolder(itemView){

        /**
         * The `!!` makes a layout without ivChannelIcon fail when the holder is built.
         */
        val iconView: ImageView = itemView.findViewById(R.id.ivChannelIcon)!!
    }
}
