/*
 * Puts a BotInfoInformationBean's title and description into two text views of a list row. The
 * shared creator builds a holder whose view binding is made once per row view, and bindHolder
 * refills it each time the row is shown.
 */
package multiimage.albumcard

import android.view.View
import app.binding2.BotInfoInformationBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.multiimage.bean.BotInfoInformationBean

class BotInfoInformationModel(val bean: BotInfoInformationBean) :
    CementModel<BotInfoInformationModel.BotInfoViewHolder>() {

    private val creator = ViewHolderCreator { BotInfoViewHolder(it) }

    override fun bindHolder(holder: BotInfoViewHolder) {
        super.bindHolder(holder)

        val binding = holder.binding

        // Null fields become empty text, so a reused row never keeps an earlier value.
        binding.tvTitle.text = bean.title ?: ""
        binding.tvDesc.text = bean.desc ?: ""
    }

    override fun getLayoutId(): Int {
        return R.layout.item_bot_info_information
    }

    override fun getViewHolderCreator(): ViewHolderCreator<BotInfoViewHolder> {
        return creator
    }

    inner class BotInfoViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = BotInfoInformationBinding.bind(itemView)
    }
}
