/*
 * Lets a RecyclerView adapter attach click or long-click handling to the views of holders of one
 * class. install filters holders by class and gathers the views from onBind and getClickViews. The
 * subclass's hook then puts a listener on each view. That listener looks up the model through
 * modelAt, using the holder's bound position at the moment of the event rather than at install
 * time.
 */
package eventhook

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.CementModel

/**
 * Listens on views of every holder of one class: onBind gives one view, getClickViews several.
 * The adapter installs each hook once per created holder.
 */
abstract class EventHook<VH : RecyclerView.ViewHolder>(val clazz: Class<VH>) {
    open fun onBind(viewHolder: VH): View? = null

    open fun getClickViews(viewHolder: VH): List<View>? = null

    fun install(holder: RecyclerView.ViewHolder, modelAt: (Int) -> CementModel<*>?) {
        // Holders of other classes are skipped, so every hook can safely be offered every holder
        // the adapter creates.
        if (!clazz.isInstance(holder)) return
        val viewHolder = clazz.cast(holder)!!
        (listOfNotNull(onBind(viewHolder)) + getClickViews(viewHolder).orEmpty()).forEach { view ->
            hook(view, viewHolder) { position -> modelAt(position) }
        }
    }

    protected abstract fun hook(view: View, viewHolder: VH, modelAt: (Int) -> CementModel<*>?)
}

abstract class ClickHook<VH : RecyclerView.ViewHolder>(clazz: Class<VH>) : EventHook<VH>(clazz) {
    abstract fun onClick(view: View, viewHolder: VH, position: Int, rawModel: CementModel<*>)

    override fun hook(view: View, viewHolder: VH, modelAt: (Int) -> CementModel<*>?) {
        view.setOnClickListener {
            val position = viewHolder.bindingAdapterPosition
            // The position is read when the click happens, so an item that has moved resolves to
            // its current model; when modelAt returns null for that position, the click is
            // ignored.
            modelAt(position)?.let { model -> onClick(it, viewHolder, position, model) }
        }
    }
}

abstract class LongClickHook<VH : RecyclerView.ViewHolder>(clazz: Class<VH>) : EventHook<VH>(clazz) {
    abstract fun onLongClick(view: View, viewHolder: VH, position: Int, rawModel: CementModel<*>): Boolean

    override fun hook(view: View, viewHolder: VH, modelAt: (Int) -> CementModel<*>?) {
        view.setOnLongClickListener {
            val position = viewHolder.bindingAdapterPosition
            // Without a model the listener returns false, so the long press is left unconsumed.
            modelAt(position)?.let { model -> onLongClick(it, viewHolder, position, model) } ?: false
        }
    }
}
