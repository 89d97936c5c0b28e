/*
 * Binds one tool tile. bindHolder colors the tile from the bean's background color string, loads
 * the background, tool and tag images with Glide, and attaches a click listener that routes to the
 * tool's detail link. The listener reads model.data when the click happens, and rapid repeat
 * clicks are ignored.
 */
package profile.item

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.binding2.ItemBotInfoToolBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.user.bean.ToolsBean

class BotInfoToolItemModel(val data: ToolsBean) : CementModel<BotInfoToolItemModel.ToolHolder>() {

    override fun getLayoutId(): Int = R.layout.item_bot_info_tool

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: ToolHolder) {
        super.bindHolder(holder)
        holder.binding.rootFl.setBackgroundColor(Color.parseColor(data.backgroundColor))
        Glide.with(holder.binding.bgIcon)
            .load(data.backgroundImage)
            .into(holder.binding.bgIcon)
        Glide.with(holder.binding.icon).load(data.toolIcon).into(holder.binding.icon)
        holder.binding.toolName.text = data.toolText
        // The tag icon is hidden when tagIcon is null or empty; Glide is still asked to load it in
        // either case.
        holder.binding.tagIcon.isVisible = data.tagIcon.isNullOrEmpty().not()
        Glide.with(holder.binding.tagIcon).load(data.tagIcon).into(holder.binding.tagIcon)
        // A new listener is built on each bind and captures this model, so a click uses the data
        // of the model bound most recently to the holder.
        holder.binding.root.setOnClickListener(
            ToolClickListener(
                holder, this
            )
        )
    }

    override fun getViewHolderCreator() = object : ViewHolderCreator<ToolHolder> {
        override fun create(view: View): ToolHolder {
            return ToolHolder(view)
        }
    }

    inner class ToolHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ItemBotInfoToolBinding.bind(itemView)
    }

    class ToolClickListener(
        private val holder: ToolHolder,
        private val model: BotInfoToolItemModel
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (ClickThrottle.isFastClick()) return
            // A null detailGoto is passed on as an empty string, which leaves the handling of a
            // missing link to PageRouter.
            PageRouter.navigateTo(
                holder.binding.root.context,
                model.data.detailGoto ?: ""
            )
        }
    }
}
