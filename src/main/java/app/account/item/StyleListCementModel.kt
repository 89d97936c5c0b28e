/*
 * Shows one talk style in a list, with its title, description and round count taken from a
 * TalkStyleListBean. The creator only wraps the view. bindHolder writes the three text fields each
 * time the item is bound.
 */
package app.account.item

import android.annotation.SuppressLint
import android.view.View
import app.binding2.ItemStyleListBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.TalkStyleListBean

class StyleListCementModel(val detail: TalkStyleListBean) :
    CementModel<StyleListCementModel.StyleListHolder>() {

    override fun getLayoutId(): Int = R.layout.item_style_list

    override fun getViewHolderCreator(): ViewHolderCreator<StyleListHolder> =
        object : ViewHolderCreator<StyleListHolder> {
            override fun create(itemView: View): StyleListHolder {
                return StyleListHolder(itemView)
            }
        }


    inner class StyleListHolder(itemView: View) : ItemViewHolder(itemView) {
        /**
         * The binding is looked up once, when the holder is created, and reused on every bind.
         */
        val binding = ItemStyleListBinding.bind(itemView)
    }

    /**
     * The round label joins a number with a fixed English word, which is what this lint
     * suppression covers.
     */
    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: StyleListHolder) {
        super.bindHolder(holder)
        // holder has a non-null type, so the block always runs.
        holder?.let { h ->
            with(h.binding) {
                tvTitle.text = detail.title
                tvContent.text = detail.desc
                // For example, round 3 shows "3 Rounds".
                tvRound.text = "${detail.round} Rounds"
            }
        }
    }

}
