/*
 * Binds one title and value pair from an ExtSettingInfo into a detail row of the bot profile list.
 * The holder factory only wraps the view, and every bind copies both fields straight into the two
 * text views.
 */
package profile.item

import android.annotation.SuppressLint
import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.BotInfoDetailBinding
import com.talvetra.miraimind.R
import com.talvetra.miraimind.user.ExtSettingInfo

class InfoDetailItem(val info: ExtSettingInfo): CementModel<InfoDetailItem.InfoDetailHolder>() {

    inner class InfoDetailHolder(itemView: View): ItemViewHolder(itemView) {
        val binding = BotInfoDetailBinding.bind(itemView)
    }

    private val holderFactory = object : ViewHolderCreator<InfoDetailHolder> {
        override fun create(itemView: View): InfoDetailHolder {
            return InfoDetailHolder(itemView)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: InfoDetailHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        // The info is fixed at construction, so rebinding shows the same pair again.
        binding.tvTitle.text = info.title
        binding.tvContent.text = info.value
    }

    override fun getLayoutId() = R.layout.item_bot_info_detail

    override fun getViewHolderCreator() = holderFactory
}
