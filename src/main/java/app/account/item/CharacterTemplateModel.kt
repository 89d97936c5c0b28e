/*
 * Shows one character template as a list row: the model holds a CreateCharacterBean, and each time
 * a holder is bound it fills that holder's template image and title from the bean. The holder
 * creator builds the holder, which wraps the inflated item_template view in its TemplateBinding.
 */
package app.account.item

import android.annotation.SuppressLint
import android.view.View
import app.binding2.TemplateBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateCharacterBean

class CharacterTemplateModel(val bean: CreateCharacterBean) : CementModel<CharacterTemplateModel.CharacterTemplateHolder>() {

    private val holderCreator = ViewHolderCreator(
        bindingCreator = { itemView ->
            CharacterTemplateHolder(itemView)
        }
    )

    override fun getLayoutId(): Int = R.layout.item_template

    override fun getViewHolderCreator(): ViewHolderCreator<CharacterTemplateHolder> = holderCreator

    @SuppressLint("Range")
    override fun bindHolder(holder: CharacterTemplateHolder) {
        super.bindHolder(holder)
        // Glide is given the image view itself, so the load is tied to that view's host lifecycle,
        // and the icon is loaded straight into the same view.
        Glide.with(holder.binding.ivTemplate)
            .load(bean.icon)
            .into(holder.binding.ivTemplate)
        holder.binding.tvTemplate.text = bean.title
    }

    inner class CharacterTemplateHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = TemplateBinding.bind(itemView)
    }
}
