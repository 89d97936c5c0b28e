/*
 * Holds elements in one field: null when empty, the bare element for one, and an ArrayList from
 * two on; forEachReversed visits them newest first.
 */
package app.internal.util

@JvmInline
value class InlineList<E> constructor(val holder: Any? = null) {
    operator fun plus(element: E): InlineList<E> = when (holder) {
        null -> InlineList(element)
        is ArrayList<*> -> {
            @Suppress("UNCHECKED_CAST")
            (holder as ArrayList<E>).add(element)
            InlineList(holder)
        }
        else -> {
            // A single element is kept unboxed; the second one promotes the holder to a list
            val list = ArrayList<E>(4)
            @Suppress("UNCHECKED_CAST")
            list.add(holder as E)
            list.add(element)
            InlineList(list)
        }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun forEachReversed(f: (E) -> Unit) {
        when (holder) {
            null -> return
            // A holder that is not a list is the single element, so it is passed once.
            !is ArrayList<*> -> f(holder as E)
            else -> {
                val list = holder as ArrayList<E>
                for (i in list.size - 1 downTo 0) {
                    f(list[i])
                }
            }
        }
    }
}
