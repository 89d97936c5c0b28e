/*
 * Sends taps on a merged intro item's fast-forward button to the shared handler's
 * fastForwardFromUi. The click is ignored for other model types, other views, or offline users.
 * When the privilege count is exactly zero, the gold-guide gate decides whether to go ahead.
 */
package chat.single.hook

import android.view.View
import app.common4.StartupGate
import com.talvetra.miraimind.message.msg.single.ChatSingleFragment
import message.item.MergeIntroItem
import app.adapter2.CementModel
import eventhook.ClickHook

class FastForwardClickHook(
    private val fragment: ChatSingleFragment,
    private val handler: ChatSingleEventHookHandler,
    viewHolderClass: Class<MergeIntroItem.MergeIntroHolder>,
) : ClickHook<MergeIntroItem.MergeIntroHolder>(viewHolderClass) {

    override fun getClickViews(viewHolder: MergeIntroItem.MergeIntroHolder): List<View> {
        return listOf(viewHolder.binding.ivAdvance)
    }

    override fun onClick(
        view: View,
        viewHolder: MergeIntroItem.MergeIntroHolder,
        position: Int,
        rawModel: CementModel<*>
    ) {
        // isOffline() != true treats missing user info as online, so a null user still passes.
        if (rawModel is MergeIntroItem && view == viewHolder.binding.ivAdvance &&
            fragment.userViewModel.userInfo.value?.isOffline() != true
        ) {
            // A null privilege value or null count is not equal to 0, so those cases take the else
            // branch and fast-forward without the gate.
            if (fragment.chatViewModel.privilegeLive.value?.fastForwardCount == 0) {
                if (StartupGate.shouldShowGoldGuide(fragment.getHostContext(), "singleSpeed")) {
                    handler.fastForwardFromUi(rawModel)
                }
            } else {
                handler.fastForwardFromUi(rawModel)
            }
        }
    }
}
