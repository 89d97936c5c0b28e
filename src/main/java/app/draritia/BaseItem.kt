package app.draritia

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import com.talvetra.miraimind.account.bean.CreateTheme

/** A row of the character-creation form, bound to one theme entry. */
abstract class BaseItem<VH : BaseItem.BaseHolder>(val theme: CreateTheme) : CementModel<VH>() {
    abstract class BaseHolder(itemView: View) : ItemViewHolder(itemView) {
        abstract fun getRootView(): View
    }
}
