package session.cell

import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import session.SessionBase

/**
 * IM 聊天 — 会话列表公用 Cell 基类。
 *
 * 以会话 key 的 hashCode 作为 cell id。
 */
abstract class BaseSessionCell<T : ItemViewHolder>(
    iSession: SessionBase
) :
    CementModel<T>() {
    init {
        id = iSession.sessionKey.hashCode().toLong()
    }

    /**
     * 会话列表 item 曝光记录；当前为空实现。
     */
    fun logShow(extra: Map<String, String>? = null) {
    }
}
