/*
 * A list row that shows a theme's title next to the label of its chosen option, and lets the user
 * change that choice. bindHolder finds the option whose id matches createTheme.visibleStatus and
 * shows its title. A tap opens VisibleSelectDialog. Its callback writes the picked id back into
 * the same CreateTheme object and updates the label, so later binds show the new choice. The
 * factory only wraps each inflated row view in the holder, which binds the layout's views.
 */
package app.preview

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.binding2.ItemPreivewSelectBinding
import app.common2.nullToEmpty
import app.common2.showDialogSafely
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme
import com.talvetra.miraimind.account.dialog.VisibleSelectDialog

class PreviewSelectModel(val createTheme: CreateTheme, val visibility: Int, val manager: FragmentManager) :
    CementModel<PreviewSelectModel.PreviewSelectViewHolder>() {
    private val viewFactory = object : ViewHolderCreator<PreviewSelectViewHolder> {
        override fun create(view: View): PreviewSelectViewHolder {
            return PreviewSelectViewHolder(view)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: PreviewSelectViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.tvTitle.text = createTheme.title
        // The label stays empty when options or items is null or no id matches. forEach does not
        // stop at the first match, so if ids repeat, the last one wins. For example, visibleStatus
        // 2 matches the item whose id is "2".
        var selectTitle: String? = ""
        createTheme.options?.items?.forEach {
            if (it.id == createTheme.visibleStatus.toString()) {
                selectTitle = it.title
            }
        }
        binding.tvSelect.text = selectTitle
        binding.root.setOnClickListener {
            // Rapid repeat taps are dropped so that one burst of clicks opens a single dialog.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // A null or empty id leaves visibleStatus as it was, but the label is still set to the
            // returned value.
            VisibleSelectDialog(createTheme.title.nullToEmpty(), createTheme, visibility) { id, value ->
                if (!TextUtils.isEmpty(id)) createTheme.visibleStatus = id?.toInt()
                binding.tvSelect.text = value
            }.showDialogSafely(manager)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_preivew_select
    }

    override fun getViewHolderCreator(): ViewHolderCreator<PreviewSelectViewHolder> {
        return viewFactory
    }

    inner class PreviewSelectViewHolder(itemView: View) :
        ItemViewHolder(itemView) {
        val binding: ItemPreivewSelectBinding = ItemPreivewSelectBinding.bind(itemView)
    }
}
