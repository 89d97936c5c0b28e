/*
 * Shows a single notice row. The adapter inflates the notice layout and wraps it through one
 * reused holder creator, and bindHolder copies the model's fixed text into tvContent.
 */
package app.preview

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.PreviewNoticeBinding
import com.talvetra.miraimind.R

class PreviewNoticeCementModel(val text:String) : CementModel<PreviewNoticeCementModel.NoticeViewHolder>() {
    inner class NoticeViewHolder(itemView: View):ItemViewHolder(itemView){
        val binding = PreviewNoticeBinding.bind(itemView)
    }
    private val adapter = ItemAdapter()

    private val holderCreator: ViewHolderCreator<NoticeViewHolder> =
        object : ViewHolderCreator<NoticeViewHolder> {
            override fun create(view: View): NoticeViewHolder =
                NoticeViewHolder(view)
        }
    override fun bindHolder(holder: NoticeViewHolder) {
        super.bindHolder(holder)
        // The text is set on every bind, so a recycled holder never keeps another model's notice.
        holder.binding.tvContent.text=text

    }

    override fun getLayoutId(): Int {
        return R.layout.item_preivew_notice
    }

    override fun getViewHolderCreator(): ViewHolderCreator<NoticeViewHolder> {
        return holderCreator
    }
}
