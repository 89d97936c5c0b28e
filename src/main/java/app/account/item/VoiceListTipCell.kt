/*
 * Shows an optional tip line in the voice list, with the text set by the caller through tipText
 * before binding.
 */
package app.account.item

import android.view.View
import androidx.core.view.isVisible
import app.binding2.VoiceListTipBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R

class VoiceListTipCell : CementModel<VoiceListTipCell.TipViewHolder>() {

    var tipText: String? = null

    private val holderCreator = object : ViewHolderCreator<TipViewHolder> {
        override fun create(itemView: View): TipViewHolder {
            return TipViewHolder(itemView)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_voice_list_tip
    }

    override fun getViewHolderCreator(): ViewHolderCreator<TipViewHolder> {
        return holderCreator
    }

    override fun bindHolder(holder: TipViewHolder) {
        super.bindHolder(holder)
        // The line hides when tipText is null or empty; the text is assigned in every case.
        holder.binding.tipsText.isVisible = tipText.isNullOrEmpty().not()
        holder.binding.tipsText.text = tipText
    }

    inner class TipViewHolder(itemView: View): ItemViewHolder(itemView){
        val binding = VoiceListTipBinding.bind(itemView)
    }
}
