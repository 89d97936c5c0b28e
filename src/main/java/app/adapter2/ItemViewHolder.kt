package app.adapter2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ## why?
 *
 * the bindItem A will invoke unbind(B) if recycled
 * so we should know exactly what the last bound item is
 */
open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Tracks the last bound model so a recycled holder unbinds what it actually shows.
     */
    var _boundItem: CementModel<*>? = null

    /**
     * A previous model takes priority over payloads; with neither, a full bind runs. The model is
     * stored only after binding.
     */
    internal fun bind2(model: CementModel<*>, previous: CementModel<*>?, payloads: List<Any>) {
        if (previous != null) {
            @Suppress("UNCHECKED_CAST")
            model.rebind(this, previous)
        } else if (payloads.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            model.bindWithPayloads(this, payloads)
        } else {
            @Suppress("UNCHECKED_CAST")
            model.bind(this)
        }

        // update bound item
        _boundItem = model
    }

    /**
     * A holder with nothing bound reports false.
     */
    open fun canRecycleItem(): Boolean {
        return _boundItem?.isRecyclable() == true // if null -> false else bindItem.isRecyclable
    }

    fun unbind() {
        @Suppress("UNCHECKED_CAST")
        _boundItem?.unbind(this)
        _boundItem = null
    }
}
