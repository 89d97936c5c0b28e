/*
 * Builds one row of the language list for the ItemAdapter-based RecyclerView. It binds a
 * LanguageLocale's text and its selection state to ItemSelectLanguageBinding views. The adapter
 * gets the layout id and holder factory from this model, creates the holder from the inflated
 * view, and then calls bindHolder.
 */
package com.talvetra.logic.language

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import databinding.ItemSelectLanguageBinding
import com.dd.base.utils.LanguageLocale
import com.talvetra.vchat.module_login_logic.R

class LanguageItem(
    val locale: LanguageLocale,
    var selected: Boolean,
) : CementModel<LanguageItem.LanguageViewHolder>() {
    /**
     * Each item keeps one factory instance and returns the same one on every call.
     */
    private val holderFactory: ViewHolderCreator<LanguageViewHolder> =
        object : ViewHolderCreator<LanguageViewHolder> {
            override fun create(view: View): LanguageViewHolder {
                return LanguageViewHolder(view)
            }
        }

    override fun bindHolder(holder: LanguageViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.tvLanguage.text = locale.text
        // Selection is shown through the image view's selected state, not by changing its drawable
        // here.
        binding.ivSelected.isSelected = selected
    }

    override fun getLayoutId(): Int = R.layout.item_select_language

    override fun getViewHolderCreator(): ViewHolderCreator<LanguageViewHolder> {
        return holderFactory
    }

    /**
     * Declared inner, so each holder keeps a reference to the LanguageItem that created it.
     */
    inner class LanguageViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: ItemSelectLanguageBinding = ItemSelectLanguageBinding.bind(itemView)
    }
}
