/*
 * indexOf compares with equals and gives -1 for an absent item. getItem throws for an index
 * outside the list.
 */
package wheel

import com.contrarywind.adapter.WheelAdapter

/** A WheelView's items: the entries of a list, in order. */
class ListWheelAdapter<T>(private val items: List<T>) : WheelAdapter<T> {
    override fun getItemsCount(): Int = items.size

    override fun getItem(index: Int): T = items[index]

    override fun indexOf(o: T): Int = items.indexOf(o)
}
