/*
 * Lets a list item be checked or unchecked, keeping that state in the public selected flag.
 */
package app.chat.message

import message.item.Checkable

abstract class AbstractSelectableItem : BaseItem(), Checkable {

    var selected: Boolean = false
    open var label: String = ""
    override fun setChecked(checked: Boolean) {
        this.selected = checked
    }

    override fun isChecked(): Boolean = selected

}
