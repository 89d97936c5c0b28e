/*
 * Subclasses keep their data in sections and call notifyDataChanged, which flattens the sections
 * into the visible list and diffs it against the previous one. RecyclerView sees only the visible
 * list: counts, view types, binding and getModel all read it. View types are layout ids, and the
 * model that last reported a type is the one used to create holders of that type.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import eventhook.EventHook

/**
 * RecyclerView adapter over sections of data: each section gives its rows, the adapter shows them
 * in order (or the empty model when every section is empty), then the load-more footer.
 */
abstract class AdapterHelper<T> : RecyclerView.Adapter<ItemViewHolder>() {
    val sections = mutableListOf<T>()
    private var visible: List<CementModel<*>> = emptyList()
    /**
     * Maps a layout id to the last model reported with it in getItemViewType. onCreateViewHolder
     * reads it, so it relies on RecyclerView asking for the type first.
     */
    private val typeModels = HashMap<Int, CementModel<*>>()
    /**
     * Hooks are installed only on holders created after they are added.
     */
    private val eventHooks = mutableListOf<EventHook<*>>()

    private var emptyModel: CementModel<*>? = null
    private var loadMoreModel: ViewTypeItem<*>? = null
    var isLoadMoreEnabled = false
        private set

    abstract fun updateSection(data: T)

    abstract fun getItemsOf(data: T): Collection<CementModel<*>>

    abstract fun isSectionEmpty(): Boolean

    /** Rebuilds the shown rows from the sections and notifies only what changed. */
    fun notifyDataChanged() {
        val old = visible
        val now = mutableListOf<CementModel<*>>()
        // When isSectionEmpty is true, the rows are replaced by the empty model, or by nothing if
        // none is set; the sections' rows are not read.
        if (isSectionEmpty()) emptyModel?.let { now.add(it) } else sections.forEach { now.addAll(getItemsOf(it)) }
        // The footer comes last, and only while a footer model is set and has-more is on.
        loadMoreModel?.takeIf { isLoadMoreEnabled }?.let { now.add(it) }
        // Set before dispatching, so the update callbacks already see the new list.
        visible = now
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = now.size
            override fun areItemsTheSame(o: Int, n: Int) = old[o].isSameItem(now[n])
            override fun areContentsTheSame(o: Int, n: Int) = old[o].areContentsTheSame(now[n])
            // The old model travels as the payload, so onBindViewHolder can hand it to the holder
            // as the previous model.
            override fun getChangePayload(o: Int, n: Int): Any = ChangePayload(old[o])
        }).dispatchUpdatesTo(this)
    }

    fun setEmptyModel(model: CementModel<*>?) {
        emptyModel = model
        notifyDataChanged()
    }

    fun setLoadMoreModel(model: ViewTypeItem<*>?) {
        loadMoreModel = model
        notifyDataChanged()
    }

    fun setHasMore(hasMore: Boolean) {
        isLoadMoreEnabled = hasMore
        notifyDataChanged()
    }

    /** 0 loading, 1 load finished (tap for more), 2 load failed (tap to retry). */
    fun setLoadMoreState(state: Int) {
        // Without a footer model the state is dropped. If the footer model is set but not shown,
        // the state is stored but nothing is redrawn.
        val model = loadMoreModel ?: return
        model.viewType = state
        notifyModelChanged(model)
    }

    fun addEventHook(hook: EventHook<*>) {
        eventHooks.add(hook)
    }

    /**
     * Null for any position outside the list, such as the -1 that RecyclerView gives for a holder
     * that is no longer in it.
     */
    fun getModel(position: Int): CementModel<*>? = visible.getOrNull(position)

    fun indexOfModel(model: CementModel<*>): Int = visible.indexOf(model)

    fun notifyModelChanged(model: CementModel<*>) {
        val index = indexOfModel(model)
        if (index >= 0) notifyItemChanged(index)
    }

    override fun getItemCount() = visible.size

    /** Rows of one layout share a view type, so holders are reused between them. */
    override fun getItemViewType(position: Int): Int {
        val model = visible[position]
        return model.getLayoutId().also { typeModels[it] = model }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // getValue throws for a type that getItemViewType never reported.
        val model = typeModels.getValue(viewType)
        val view = LayoutInflater.from(parent.context).inflate(model.getLayoutId(), parent, false)
        val holder = model.getViewHolderCreator().create(view)
        eventHooks.forEach { it.install(holder, ::getModel) }
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        val previous = ChangePayload.extractModel(payloads)
        // A found previous model takes the place of the payloads, so bind2 gets either the
        // previous model or the payloads, never both.
        holder.bind2(visible[position], previous, if (previous == null) payloads else emptyList())
    }

    override fun onViewRecycled(holder: ItemViewHolder) = holder.unbind()

    override fun onFailedToRecycleView(holder: ItemViewHolder) = !holder.canRecycleItem()

    override fun onViewAttachedToWindow(holder: ItemViewHolder) {
        // A holder with nothing bound is skipped.
        holder._boundItem?.attach(holder)
    }

    override fun onViewDetachedFromWindow(holder: ItemViewHolder) {
        holder._boundItem?.detach(holder)
    }
}
