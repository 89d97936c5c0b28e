/*
 * Keeps the per-message state for a tips block and a list of rewrite candidates, while subclasses
 * supply the tips view, the checked state and the change callbacks. refreshTipsView first calls
 * loadTipsFromExtra, which parses the tips once from the message extra. It then resets, hides or
 * binds the view depending on isTipsEnabled, whether tips exist and tipsDismissed. dismissTips and
 * toggleTipsView flip tipsDismissed, and clearTips also drops the extra key so the tips are not
 * parsed again. The rewrite methods take offsets relative to selectedIndex, which setRewriteList
 * initialises.
 */
package message.item

import app.chat.message.BaseItem
import app.chat.message.getStatusText
import app.analytics.SensorLogger
import com.dd.base.im.bean.BaseMessage
import com.google.gson.Gson
import com.talvetra.miraimind.account.bean.ReWriteBean
import com.talvetra.miraimind.message.bean.ServerChatTipsData
import com.talvetra.miraimind.message.msg.ChatStreamStatusEnum
import com.talvetra.miraimind.message.msg.widgets.InspirationReplyView

abstract class BaseSingleReplyDotsItemModel<VH : BaseMessageItemModel.BaseViewHolder>(
    message: BaseMessage,
) : BaseMessageItemModel<VH>(message), Pausable, Checkable {

    abstract override fun isChecked(): Boolean

    abstract override fun setChecked(checked: Boolean)

    abstract fun onRewriteListChanged()

    abstract fun onRewriteSelected()

    abstract fun getTipsView(): InspirationReplyView?

    abstract fun isTipsEnabled(): Boolean

    /**
     * Parsed tips are cached here, and once this is non-null loadTipsFromExtra returns at its
     * first guard without parsing again.
     */
    var serverChatTips: ServerChatTipsData? = null
    var tipsDismissed: Boolean = false
    var tipsShown = false
    val rewriteList = mutableListOf<ReWriteBean>()
    /**
     * Stays -1 only until setRewriteList runs, which always leaves it at 0 or more, even for an
     * empty list.
     */
    var selectedIndex: Int = -1
    var pendingRefresh: Boolean = false

    fun resetPending() {
        pendingRefresh = false
    }

    // Refresh tips block after re-render.
    fun refreshTipsView() {
        loadTipsFromExtra()
        val tips = serverChatTips
        // With no view bound, the call only loads the tips into serverChatTips.
        val view = getTipsView() ?: return
        if (isTipsEnabled()) {
            view.reset()
            return
        }
        // Missing tips reset the view, while dismissed tips only hide it, so its data stays in
        // place for toggleTipsView to show again.
        if (tips == null || tipsDismissed) {
            if (tips == null) {
                view.reset()
            } else {
                view.hide()
            }
        } else {
            view.bindData(tips)
        }
    }

    // Load tips parsed from message extra when available.
    fun loadTipsFromExtra() {
        // Each guard returns without parsing, so a later call can still load the tips once the
        // message is checked and no longer streaming.
        if (serverChatTips != null) return
        if (message is BaseItem && (message as BaseItem).isShareMsg) {
            return
        }
        if (!isChecked()) {
            return
        }
        if (message.getStatusText() == ChatStreamStatusEnum.STREAMING.status) {
            return
        }
        if (isTipsEnabled()) {
            return
        }
        // An absent or null value returns here, and the key is read again on every call until
        // parsing succeeds.
        val jsonStr = message.extra["serverChatTips"] as String? ?: return
        serverChatTips = try {
            Gson().fromJson(jsonStr, ServerChatTipsData::class.java)
        } catch (_: Exception) {
            null
        }
        // The show event is logged once per successful parse, because later calls stop at the
        // cached-value guard.
        if (serverChatTips != null) {

            SensorLogger.logMv(
                mapOf(
                    "if_new" to "1",
                    "type" to "show",
                ),
                "auto_tips_reply",
            )


        }

    }

    // Re-show the tips block after it was dismissed.
    fun toggleTipsView() {
        // Cleared before the early returns, so a later updateTips binds again even when nothing is
        // shown now.
        tipsDismissed = false
        val tips = serverChatTips ?: return
        val view = getTipsView() ?: return
        if (isTipsEnabled()) return
        // A view that was only hidden still holds its data and just needs showing, while a reset
        // view must be bound again.
        if (view.hasData()) {
            view.show()
        } else {
            view.bindData(tips)
        }
    }

    fun setRewriteList(list: List<ReWriteBean>) {
        rewriteList.clear()
        rewriteList.addAll(list)
        // For example, selected flags [0, 1, 0] give 1, and with no flag set indexOfFirst returns
        // -1, which is raised to 0.
        selectedIndex = rewriteList.indexOfFirst { bean -> bean.selected == 1 }.coerceAtLeast(0)
        onRewriteListChanged()
    }

    /**
     * value is an offset from selectedIndex, so with selectedIndex 1 and three entries, -1 returns
     * entry 0 and +2 (index 3) returns null, as does any offset on an empty list.
     */
    fun getRewriteRelative(value:Int):ReWriteBean?{

        if((selectedIndex+value)<0||(selectedIndex+value)>rewriteList.lastIndex){
            return null
        }

        return rewriteList[selectedIndex+value]
    }

    fun updateTips(tips: ServerChatTipsData) {
        serverChatTips = tips
        // The tips are stored even when hidden or unbound, so a later refresh or toggle can bind
        // them.
        if (!tipsDismissed && !isTipsEnabled()) {
            getTipsView()?.bindData(tips)
        }
    }

    fun dismissTips() {
        tipsDismissed = true
        getTipsView()?.hide()
    }

    /**
     * index is an offset and not an absolute position; the selected flag is rewritten so only the
     * target bean holds 1.
     */
    fun selectRewrite(index:Int): ReWriteBean? {
        if((selectedIndex+index)<0||(selectedIndex+index)>rewriteList.lastIndex){
            return null
        }
        val realIndex=selectedIndex+index

        rewriteList.forEachIndexed { i, bean ->
            bean.selected = if (i == realIndex) 1 else 0
        }
        selectedIndex = realIndex
        onRewriteSelected()
        return rewriteList[realIndex]

    }

    fun hasRewrites(): Boolean = rewriteList.isNotEmpty()



    /**
     * Removing the extra key keeps loadTipsFromExtra from restoring these tips later.
     */
    fun clearTips() {
        serverChatTips = null
        tipsDismissed = false
        message.extra.remove("serverChatTips")
        getTipsView()?.reset()
    }
}
