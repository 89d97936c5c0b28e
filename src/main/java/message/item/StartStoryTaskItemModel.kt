/*
 * Shows a story task message as a row with a name, an introduction and a start button whose look
 * depends on the task status. bindHolder reads the message data on every bind. When the data is
 * null, the text fields become empty and the button gets the not-started style. The holder gives
 * the base class msgNormal as content plus the timestamp header, and returns null for the other
 * views. No click handling is attached in this code.
 */
package message.item

import android.graphics.Color
import android.view.View
import app.adapter2.ViewHolderCreator
import app.binding2.ItemStartStoryTaskBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.chat.message.StoryTaskMessage
import com.talvetra.miraimind.R
import app.util7.ResourceUtils

class StartStoryTaskItemModel(val storyTaskMessage: StoryTaskMessage) :
    BaseMessageItemModel<StartStoryTaskItemModel.StartStoryTaskViewHolder>(storyTaskMessage) {

    override fun bindHolder(holder: StartStoryTaskViewHolder) {
        val body = storyTaskMessage.data
        // orEmpty turns a null body or null field into "", so the previous row's text is never
        // left behind.
        holder.binding.name.text = body?.name.orEmpty()
        holder.binding.content.text = body?.introduction.orEmpty()
        // This is an exact string match. Any other value, including a null body or status, takes
        // the else branch.
        if (body?.status == "progress") {
            // Both branches set the text color, the label and the frame background, so a recycled
            // holder never keeps the other state's look.
            holder.binding.start.setTextColor(Color.parseColor("#33000000"))
            holder.binding.start.text = ResourceUtils.getString(R.string.Started)
            holder.binding.startFrame.setBackgroundColor(Color.parseColor("#E3E3E3"))
        } else {
            holder.binding.start.setTextColor(Color.parseColor("#000000"))
            holder.binding.start.text = ResourceUtils.getString(R.string.Start)
            // The not-started frame uses a drawable resource, while the started frame uses a flat
            // color.
            holder.binding.startFrame.setBackgroundResource(com.example.baselibrary.R.drawable.iv_bg_gradient_btn)
        }
    }

    override fun getLayoutId() = R.layout.item_start_story_task

    override fun getViewHolderCreator() = StartStoryTaskHolderCreator()

    class StartStoryTaskHolderCreator : ViewHolderCreator<StartStoryTaskViewHolder> {
        override fun create(v: View): StartStoryTaskViewHolder {
            return StartStoryTaskViewHolder(v)
        }
    }

    /**
     * ViewHolder 管理所有子视图引用
     */
    class StartStoryTaskViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The binding is created once per holder from the inflated view and reused across binds.
         */
        val binding = ItemStartStoryTaskBinding.bind(view)

        override fun getContentView() = binding.msgNormal
        override fun getAvatarView() = null
        override fun getSelectView() = null
        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding {
            return binding.timestampHeader
        }

        override fun getStatusView() = null
    }
}
