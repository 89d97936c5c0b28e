package notify

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import com.talvetra.miraimind.live.bean.BaseNormalRoomMessage

/**
 * A live-room message row. The holder bound last is kept in [currentHolder] before the row binds,
 * so restyling calls reach it later. A row of a batch inserted as it arrives ([isFirst]) runs
 * [onShown] once, when its view is first attached (the room list scrolls to the end then).
 */
abstract class BaseNormalRoomMessageItemModel<VH : BaseNormalRoomMessageItemModel.MessageViewHolder>(
    val roomMessage: BaseNormalRoomMessage,
    val isFirst: Boolean,
    private val onShown: (() -> Unit)? = null
) : CementModel<VH>() {

    var currentHolder: VH? = null
        private set
    private var shown = false

    /** The bound row's view, or null while the row is not bound. */
    fun view(): View? = currentHolder?.itemView

    @Suppress("UNCHECKED_CAST")
    override fun bind(holder: ItemViewHolder) {
        currentHolder = holder as VH
        super.bind(holder)
    }

    @Suppress("UNCHECKED_CAST")
    override fun bindWithPayloads(holder: ItemViewHolder, payloads: List<Any>) {
        currentHolder = holder as VH
        super.bindWithPayloads(holder, payloads)
    }

    override fun onUnbind(holder: VH) {
        if (currentHolder === holder) currentHolder = null
    }

    override fun onViewAttached(holder: VH) {
        if (isFirst && !shown) {
            shown = true
            onShown?.invoke()
        }
    }

    open class MessageViewHolder(itemView: View) : ItemViewHolder(itemView)
}
