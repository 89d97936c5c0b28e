/*
 * Supplies one intimacy-panel row to the adapter: it names the item_intimacy layout and hands out
 * one creator that wraps each inflated view in an IntimacyHolder, whose IntimacyItemBinding gives
 * typed access to the row's views.
 */
package session.cell

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.IntimacyItemBinding
import com.talvetra.miraimind.R
import com.talvetra.miraimind.bean.IntimacyBean

/**
 * 亲密度面板 — 单行 item。
 */
class IntimacyItem(private val feedBean: IntimacyBean) :
    CementModel<IntimacyItem.IntimacyHolder>() {

    override fun getLayoutId(): Int {
        return R.layout.item_intimacy
    }

    override fun getViewHolderCreator(): ViewHolderCreator<IntimacyHolder> {
        return creator
    }

    /**
     * Initialised at construction, so getViewHolderCreator() never returns null even though it is declared later.
     */
    private val creator = object : ViewHolderCreator<IntimacyHolder> {
        // Each call builds a new holder, so every inflated view gets its own binding.
        override fun create(view: View): IntimacyHolder {
            return IntimacyHolder(view)
        }
    }

    override fun bindHolder(holder: IntimacyHolder) {
        super.bindHolder(holder)

    }

    inner class IntimacyHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = IntimacyItemBinding.bind(itemView)

    }
}
