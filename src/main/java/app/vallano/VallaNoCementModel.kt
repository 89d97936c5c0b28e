/*
 * Binds one list row for a SelectLoraBean with its title, a Glide-loaded icon and its weight, then
 * picks colors and height from the bean's flags. Status 0 gives a red background, text and delete
 * icon, and any other status gives the black/gray scheme. showRed reveals the tip and recolors the
 * weight afterwards. One ViewHolderCreator is reused for every holder, and the bound holder is
 * kept from bindHolder until onUnbind.
 */
package app.vallano

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.VallaNoBinding
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.SelectLoraBean

class VallaNoCementModel(val bean: SelectLoraBean) : CementModel<VallaNoCementModel.ViewHolder>() {
    inner class ViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: VallaNoBinding = VallaNoBinding.bind(itemView)
    }

    private var boundHolder: ViewHolder? = null
    private val creator = object : ViewHolderCreator<ViewHolder> {
        override fun create(view: View) = ViewHolder(view)
    }

    override fun bindHolder(holder: ViewHolder) {
        super.bindHolder(holder)
        // Cleared in onUnbind so the model does not keep a holder that may be recycled for another
        // item.
        boundHolder = holder
        val b = holder.binding
        b.title.text = bean.title
        Glide.with(b.root.context).load(bean.icon).into(b.avatar)
        // A null weight sets null text, leaving the field blank.
        b.weight.text = bean.weight?.toString()
        if(bean.status == 0){
            b.container.setBackgroundResource(R.drawable.shape_image_lora_select_red)
            b.title.setTextColor(Color.parseColor("#F3585E"))
            b.weight.setTextColor(Color.parseColor("#CCF3585E"))
            b.delete.setImageResource(R.drawable.ic_delete_red_16)
        }else{
            b.container.setBackgroundResource(R.drawable.shape_image_lora_select_normal)
            b.title.setTextColor(Color.parseColor("#000000"))
            b.weight.setTextColor(Color.parseColor("#66000000"))
            b.delete.setImageResource(R.drawable.ic_delete_gray_16)
        }
        b.loraTip.isVisible = bean.showRed
        // Runs after the status branch, so showRed overrides its weight color, e.g. status 1 with
        // showRed gives a red weight on a normal background.
        if (bean.showRed) {
            b.weight.setTextColor(Color.parseColor("#CCF3585E"))
        }
        // Assumes the root's params are margin params. Reassigning them below makes the new height
        // take effect.
        val lp = b.root.layoutParams as ViewGroup.MarginLayoutParams
        // A dismissed item collapses to zero height instead of being removed
        if (bean.dismiss) {
            lp.height = 0
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        b.root.layoutParams = lp
    }

    override fun getLayoutId(): Int {
        return R.layout.item_lora_select
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return creator
    }

    override fun onUnbind(holder: ViewHolder) {
        super.onUnbind(holder)
        boundHolder = null
    }
}
