/*
 * Common base for room message rows. It stores the holder each bind receives and sets or clears
 * the row's tap listener, and only then passes the bind on to CementModel.
 */
package notify

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import com.talvetra.miraimind.live.bean.BaseNormalRoomMessage

/**
 * Base of the live room's message rows: the message a row shows, whether the row answers taps and
 * what a tap does. The holder the row was last bound to stays in currentHolder (set before
 * bindHolder runs), so a row can restyle itself and the message list can fade it out (view()).
 */
abstract class BaseNormalRoomMessageItemModel<VH : BaseNormalRoomMessageItemModel.MessageViewHolder>(
    val message: BaseNormalRoomMessage,
    private val clickable: Boolean,
    private val onClick: (() -> Unit)? = null
) : CementModel<VH>() {

    var currentHolder: VH? = null

    fun view(): View? = currentHolder?.itemView

    @Suppress("UNCHECKED_CAST")
    override fun bind(holder: ItemViewHolder) {
        // Unchecked cast: the holder must be the VH type this model's creator makes.
        currentHolder = holder as VH
        // The listener is replaced on every bind, so a recycled view never keeps the tap action of
        // a row it showed earlier. A non-clickable row, or one without onClick, has its listener
        // cleared to null.
        holder.itemView.setOnClickListener(if (clickable && onClick != null) View.OnClickListener { onClick.invoke() } else null)
        super.bind(holder)
    }

    open class MessageViewHolder(itemView: View) : ItemViewHolder(itemView)
}
