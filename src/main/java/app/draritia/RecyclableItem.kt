/*
 * Both members have defaults: the row is selectable and recycling does nothing. Implementers
 * override only what they need.
 */
package app.draritia

/** A form row that says whether it can be selected and hears when its view is recycled. */
interface RecyclableItem {
    fun isSelectable(): Boolean = true

    fun onViewRecycled() {}
}
