/*
 * A base class for form rows. Each row has a theme entry and an optional stroke hook that the
 * row's content changes drive through notifyContentChanged.
 */
package app.draritia

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import com.talvetra.miraimind.account.bean.CreateTheme

/** A row of the character-creation form, bound to one theme entry. */
abstract class BaseItem<VH : BaseItem.BaseHolder>(val theme: CreateTheme) : CementModel<VH>() {
    /** Shows or hides the row's stroke for its current state; rows that draw one override it. */
    open fun updateStrokeVisibility(view: View?) {}

    /** A row calls this with its root view when its content changed, so its stroke follows. */
    fun notifyContentChanged(view: View?) = updateStrokeVisibility(view)

    abstract class BaseHolder(itemView: View) : ItemViewHolder(itemView) {
        // Gives a row the view it passes to notifyContentChanged.
        abstract fun getRootView(): View
    }
}
