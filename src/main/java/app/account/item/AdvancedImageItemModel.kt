/*
 * Binds one image choice into a list row: the adapter gets a holder from getViewHolderCreator for
 * an inflated item_advanced_image view, then bindHolder copies the bean's selection flag and image
 * URL onto it.
 */
package app.account.item

import android.view.View
import app.binding2.AdvancedImageBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.AdvancedImageBean

class AdvancedImageItemModel(val bean: AdvancedImageBean) :
    CementModel<AdvancedImageItemModel.AdvancedImageViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<AdvancedImageViewHolder> =
        object : ViewHolderCreator<AdvancedImageViewHolder> {
            override fun create(view: View): AdvancedImageViewHolder {
                return AdvancedImageViewHolder(view)
            }
        }

    override fun bindHolder(holder: AdvancedImageViewHolder) {
        super.bindHolder(holder)
        holder.binding.ivSelect.isSelected = bean.isSelect
        // When unselected, the selection background is GONE rather than INVISIBLE, so it takes no
        // layout space.
        holder.binding.bgSelect.visibility = if (bean.isSelect) View.VISIBLE else View.GONE
        // Glide loads the URL asynchronously into the image view, using that view's context.
        Glide.with(holder.binding.ivAdvanced.context).load(bean.imageUrl)
            .into(holder.binding.ivAdvanced)
    }


    override fun getLayoutId(): Int = R.layout.item_advanced_image

    inner class AdvancedImageViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: AdvancedImageBinding = AdvancedImageBinding.bind(itemView)
    }
}
