/*
 * Shows a talk style header as a list item. On each bind, the style's title, description and round
 * count are copied from the TalkStyleListBean into the views of the item_talk_message_header
 * layout.
 */
package app.account.item

import android.annotation.SuppressLint
import android.view.View
import app.binding2.TalkMessageHeaderBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.TalkStyleListBean

class TalkStyleHeaderModel (val detail: TalkStyleListBean) : CementModel<TalkStyleHeaderModel.TalkStyleHeaderHolder>() {
    private val holderCreator = ViewHolderCreator(
        bindingCreator = { itemView ->
            TalkStyleHeaderHolder(itemView)
        }
    )
    override fun getLayoutId(): Int = R.layout.item_talk_message_header
    override fun getViewHolderCreator(): ViewHolderCreator<TalkStyleHeaderHolder> = holderCreator

    @SuppressLint("Range", "SetTextI18n")
    override fun bindHolder(holder: TalkStyleHeaderHolder) {
        super.bindHolder(holder)
        holder.binding.apply {
            this@TalkStyleHeaderModel.detail?.let {
                holder.binding.let {
                    it.detail.text = this@TalkStyleHeaderModel.detail.title
                    it.content.text = this@TalkStyleHeaderModel.detail.desc
                    // The round count is shown with a fixed English suffix, so 5 becomes "5
                    // rounds". The SetTextI18n suppression above covers this line.
                    it.round.text = "${this@TalkStyleHeaderModel.detail.round} rounds"
                }
            }
        }
    }

    inner class TalkStyleHeaderHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = TalkMessageHeaderBinding.bind(itemView)
    }
}
