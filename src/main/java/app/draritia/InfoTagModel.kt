/*
 * A tag row of the form. Each bind fills the title and label list from the bean and wires the add
 * button to the supplied function.
 */
package app.draritia

import android.view.View
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.binding2.InfoTagBinding
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme

/**
 * The create form's tag row: its title, the tags chosen so far (bean.labelList) as labels, and the add-tag button,
 * which hands the choice on to call (the tag picker).
 */
class InfoTagModel(
    val bean: CreateTheme,
    val call: () -> Unit,
) : BaseItem<InfoTagModel.TagHolder>(bean) {
    inner class TagHolder(itemView: View) : BaseHolder(itemView) {
        val binding = InfoTagBinding.bind(itemView)

        /**
         * This is the view a row hands to notifyContentChanged.
         */
        override fun getRootView(): View = binding.root
    }

    override fun getViewHolderCreator() = ViewHolderCreator<TagHolder> { view -> TagHolder(view) }

    override fun getLayoutId(): Int = R.layout.item_info_tag

    override fun bindHolder(holder: TagHolder) {
        super.bindHolder(holder)
        holder.binding.title.text = bean.title
        // A null labelList shows no labels. Each label's text is its tagName.
        holder.binding.labels.setLabels(bean.labelList.orEmpty()) { _, _, label -> label.tagName }
        holder.binding.addTagLabel.setOnClickListener {
            // ClickThrottle drops quick repeat taps, so a double tap calls the picker once.
            if (!ClickThrottle.isFastClick()) call()
        }
    }
}
