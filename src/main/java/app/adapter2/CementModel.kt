/*
 * The adapter calls the untyped bind, rebind, unbind, attach and detach entry points, which cast
 * the holder to VH and forward to the typed hooks that subclasses override. getLayoutId also
 * serves as the view type, so models sharing a layout must share a holder type.
 */
package app.adapter2

import androidx.annotation.LayoutRes
import java.util.concurrent.atomic.AtomicLong

/**
 * One row of a list: it names its layout, creates its view holder, binds its data into it and is
 * told apart from other rows by id when the adapter diffs two lists.
 */
abstract class CementModel<VH : ItemViewHolder> {
    companion object {
        /**
         * Shared by all models and atomic, so ids stay unique across threads; they count up from
         * 1.
         */
        private val nextId = AtomicLong(1)
    }

    /** Rows with the same class and id are the same item; each model gets its own id unless set. */
    open var id: Long = nextId.getAndIncrement()

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getViewHolderCreator(): ViewHolderCreator<VH>

    open fun bindHolder(holder: VH) = Unit

    open fun bindHolder(holder: VH, payloads: List<Any>) = bindHolder(holder)

    open fun onUnbind(holder: VH) = Unit

    open fun onViewAttached(holder: VH) = Unit

    open fun onViewDetached(holder: VH) = Unit

    @Suppress("UNCHECKED_CAST")
    open fun attach(holder: ItemViewHolder) = onViewAttached(holder as VH)

    @Suppress("UNCHECKED_CAST")
    open fun detach(holder: ItemViewHolder) = onViewDetached(holder as VH)

    @Suppress("UNCHECKED_CAST")
    open fun bind(holder: ItemViewHolder) = bindHolder(holder as VH)

    @Suppress("UNCHECKED_CAST")
    open fun bindWithPayloads(holder: ItemViewHolder, payloads: List<Any>) = bindHolder(holder as VH, payloads)

    /**
     * The previous model is ignored by default, so a rebind is a full bind.
     */
    open fun rebind(holder: ItemViewHolder, previous: CementModel<*>) = bind(holder)

    @Suppress("UNCHECKED_CAST")
    open fun unbind(holder: ItemViewHolder) = onUnbind(holder as VH)

    open fun isRecyclable(): Boolean = true

    open fun isSameItem(item: CementModel<*>): Boolean = item.javaClass == javaClass && item.id == id

    /**
     * With the default identity hash, only the very same instance counts as unchanged; an equal
     * copy is rebound.
     */
    open fun areContentsTheSame(item: CementModel<*>): Boolean = computeHash() == item.computeHash()

    open fun computeHash(): Int = System.identityHashCode(this)
}
