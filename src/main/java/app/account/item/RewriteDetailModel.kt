/*
 * Shows one ReWriteBean as a selectable row with a title and a type tag, rebinding all three views
 * on every bind. The title prefers the bean's content array joined line by line and uses the plain
 * content field otherwise.
 */
package app.account.item

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ItemRewriteListBinding
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.ReWriteBean

class RewriteDetailModel(val detail: ReWriteBean) : CementModel<RewriteDetailModel.RewriteDetailHolder>() {

    private val viewCreator = object : ViewHolderCreator<RewriteDetailHolder> {
        override fun create(view: View): RewriteDetailHolder {
            return RewriteDetailHolder(view)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_rewrite_list
    }

    override fun getViewHolderCreator(): ViewHolderCreator<RewriteDetailHolder> {
        return viewCreator
    }

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: RewriteDetailHolder) {
        super.bindHolder(holder)
        val rd = holder.binding
        val contentArray = detail.contentArray
        var content = ""
        // Entries are joined with newlines, so ["a", "b"] becomes "a" and "b" on two lines; a null
        // array keeps the text empty.
        if (contentArray!=null) {
            content = contentArray.joinToString("\n") { it }
        }
        // An empty join, from a null or empty array, falls back to detail.content.
        rd.tvTitle.text = if (TextUtils.isEmpty(content)){
            detail.content
        }else{
            content
        }
        rd.tvTag.text = detail.typeText
        // Only exactly 1 shows the selected icon.
        if (detail.selected==1){
            rd.ivSelect.setImageResource(R.drawable.ic_more_msg_select)
        }else{
            rd.ivSelect.setImageResource(R.drawable.ic_more_msg_unselect)
        }
    }

    inner class RewriteDetailHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding:ItemRewriteListBinding = ItemRewriteListBinding.bind(itemView)
    }
}
