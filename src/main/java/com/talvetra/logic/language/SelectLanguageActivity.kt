/*
 * Screen for choosing the app language. The list shows one LanguageItem per LanguageLocale entry.
 * Tapping a row makes it the only selected item. Confirm passes the selected locale to
 * AppLocaleHolder.changeLocale, and back simply finishes the activity. Selection state lives only
 * in the items' selected fields, so the adapter's models are the single source for what confirm
 * applies.
 */
package com.talvetra.logic.language

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.analytics.AppLocaleHolder
import app.analytics.disableChangeAnimation
import app.common2.setSafeClickListener
import app.databinding.SelectLanguageBinding
import com.dd.base.im.base.BaseActivity
import com.dd.base.utils.LanguageLocale
import eventhook.ClickHook

class SelectLanguageActivity : BaseActivity<SelectLanguageBinding>() {

    private val adapter: ItemAdapter by lazy { ItemAdapter() }

    override fun createBinding(inflater: LayoutInflater) = SelectLanguageBinding.inflate(inflater)

    override fun init() {
        // Pushes the title bar down below the status bar by setting its top margin, when its
        // layout params allow margins.
        val statusBarHeight = getStatusBarHeight()
        (binding.flTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = statusBarHeight

        binding.ivBack.setSafeClickListener { onBackClicked() }

        binding.rvLanguage.adapter = this.adapter
        binding.rvLanguage.disableChangeAnimation()
        // An entry starts selected only if it is the very same enum instance (===) as the current
        // locale.
        this.adapter.setModels(LanguageLocale.entries.map {
            LanguageItem(
                it,
                selected = AppLocaleHolder.currentLocale() === it,
            )
        })
        this.adapter.addEventHook(object :
            ClickHook<LanguageItem.LanguageViewHolder>(LanguageItem.LanguageViewHolder::class.java) {
            override fun onBind(viewHolder: LanguageItem.LanguageViewHolder) =
                viewHolder.binding.root

            @SuppressLint("NotifyDataSetChanged")
            override fun onClick(
                view: View,
                viewHolder: LanguageItem.LanguageViewHolder,
                position: Int,
                rawModel: CementModel<*>,
            ) {
                // Clears every item's selection, marks the tapped one, then redraws all rows.
                this@SelectLanguageActivity.adapter.models.forEach {
                    if (it is LanguageItem) it.selected = false
                }
                (rawModel as LanguageItem).selected = true
                this@SelectLanguageActivity.adapter.notifyDataSetChanged()
            }
        })

        binding.flConfirm.setSafeClickListener { onConfirmClicked() }
    }

    private fun onBackClicked() {
        finish()
    }

    private fun onConfirmClicked() {
        // If no item is selected, locale is null, and that null is passed on as-is.
        val locale = adapter.models.filterIsInstance<LanguageItem>().firstOrNull { it.selected }?.locale
        AppLocaleHolder.changeLocale(this, locale)
    }

    private fun getStatusBarHeight(): Int {
        val resourceId: Int =
            applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimen is not found, and 44 pixels is then used instead.
        return if (resourceId > 0) {
            applicationContext.resources.getDimensionPixelSize(resourceId)
        } else 44
    }
}
