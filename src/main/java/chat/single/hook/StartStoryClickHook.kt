/*
 * Starts a story task when its start frame is tapped, but only while the task status is "unstart".
 * It shows the fragment's progress dialog and then asks the chat view model to start the task for
 * this chat.
 */
package chat.single.hook

import android.view.View
import com.talvetra.miraimind.message.msg.single.ChatSingleFragment
import app.adapter2.CementModel
import eventhook.ClickHook
import message.item.StartStoryTaskItemModel
import message.item.StartStoryTaskItemModel.StartStoryTaskViewHolder

class StartStoryClickHook(
    private val fragment: ChatSingleFragment,
    clazz: Class<StartStoryTaskViewHolder>
) : ClickHook<StartStoryTaskViewHolder>(clazz) {

    override fun getClickViews(viewHolder: StartStoryTaskViewHolder): List<View> {
        return listOf(viewHolder.binding.startFrame)
    }

    override fun onClick(
        view: View,
        viewHolder: StartStoryTaskViewHolder,
        position: Int,
        rawModel: CementModel<*>
    ) {
        val model = rawModel as? StartStoryTaskItemModel ?: return
        when (view) {
            viewHolder.binding.startFrame -> {
                // An item without task data ignores the tap.
                val payload = model.storyTaskMessage.data ?: return
                // Any status other than "unstart" returns, so a task already started is not
                // requested again.
                if (payload.status != "unstart") return
                fragment.showProgressDialog()
                // A null task id is sent as an empty string.
                fragment.chatViewModel.startStoryTask(
                    fragment.chatWithId,
                    model.storyTaskMessage.data?.taskId ?: ""
                )
            }
            else -> return
        }
    }
}
