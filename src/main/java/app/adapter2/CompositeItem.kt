/*
 * Wraps a child model so one list entry can hold a nested view: each lifecycle call goes first to
 * the child with the composite holder's childHolder, then runs the composite's own super logic.
 * Identity, content checks and hashing combine the composite's result with the child's, and
 * recyclability is left to the child.
 */
package app.adapter2

/**
 * Use this class to implement complex view type
 * */
abstract class CompositeItem<VH : CompositeViewHolder<CVH>, CVH : ItemViewHolder>(
        val child: CementModel<CVH>) : CementModel<VH>() {
    open override fun isSameItem(item: CementModel<*>): Boolean {
        // The type check smart-casts item so its child can be read; the base check and the child
        // check must both pass as well.
        return item is CompositeItem<*, *>
                && super.isSameItem(item)
                && child.isSameItem(item.child)
    }

    open override fun areContentsTheSame(item: CementModel<*>): Boolean {
        return item is CompositeItem<*, *>
                && super.areContentsTheSame(item)
                && child.areContentsTheSame(item.child)
    }

    open override fun isRecyclable(): Boolean {
        return child.isRecyclable()
    }

    inline fun <reified CM : CementModel<CVH>> CementModel<CVH>.castTo(): CM? = this as? CM

    override fun attach(holder: ItemViewHolder) {
        child.attach((holder as CompositeViewHolder<*>).childHolder)
        super.attach(holder)
    }

    override fun bind(holder: ItemViewHolder) {
        child.bind((holder as CompositeViewHolder<*>).childHolder)
        super.bind(holder)
    }

    override fun bindWithPayloads(holder: ItemViewHolder, payloads: List<Any>) {
        child.bindWithPayloads((holder as CompositeViewHolder<*>).childHolder, payloads)
        super.bindWithPayloads(holder, payloads)
    }

    override fun rebind(holder: ItemViewHolder, previous: CementModel<*>) {
        // previous must also be a CompositeItem, since its child is what the child's rebind
        // receives; any other type throws here.
        child.rebind((holder as CompositeViewHolder<*>).childHolder,
                (previous as CompositeItem<*, *>).child)
        super.rebind(holder, previous)
    }

    override fun detach(holder: ItemViewHolder) {
        child.detach((holder as CompositeViewHolder<*>).childHolder)
        super.detach(holder)
    }

    override fun unbind(holder: ItemViewHolder) {
        child.unbind((holder as CompositeViewHolder<*>).childHolder)
        super.unbind(holder)
    }

    override fun computeHash(): Int {
        // Mixes both hashes, e.g. base 2 and child 5 give 2*31+5 = 67.
        return super.computeHash() * 31 + child.computeHash()
    }

    abstract fun getCompositeHolderFactory(): CompositeHolderFactory<VH, CVH>
}
