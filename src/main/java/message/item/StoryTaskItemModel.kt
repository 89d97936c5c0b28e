/*
 * Shows the task from a story task message as a chat row with an icon, a title, a subtitle and a
 * subtitle icon. The adapter takes the layout id and holder factory from this model. bindHolder
 * then reads the task once and pushes its fields into the bound views, with Glide loading both
 * images. This holder supplies a timestamp header and uses rootMsgNormal as its content view.
 */
package message.item

import android.view.View
import android.widget.ImageView
import app.adapter2.ViewHolderCreator
import app.binding2.MessagesItemDateHeaderBinding
import app.binding2.StoryTaskItemBinding
import app.chat.message.StoryTaskMessage2
import app.common2.textOrDefault
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R

// ==========================================
// 系列化任务
// ==========================================

class StoryTaskItemModel(val storyTaskMessage: StoryTaskMessage2) : BaseMessageItemModel<StoryTaskItemModel.StoryTaskViewHolder>(storyTaskMessage) {

    override fun getLayoutId(): Int = R.layout.item_story_task

    override fun getViewHolderCreator(): ViewHolderCreator<StoryTaskViewHolder> {
        return StoryTaskViewHolderFactory()
    }

    class StoryTaskViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = StoryTaskItemBinding.bind(itemView)
        override fun getAvatarView(): ImageView? = null
        override fun getContentView(): View = binding.rootMsgNormal
        override fun getSelectView(): ImageView? = null
        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding = binding.timestampHeader
        override fun getStatusView(): ImageView? = null
    }

    override fun bindHolder(holder: StoryTaskViewHolder) {
        // The task may be null, and every field access below is null-safe, so a missing task still
        // binds: Glide gets null models and the texts go through textOrDefault.
        val task = storyTaskMessage.task

        Glide.with(holder.binding.ivIcon).load(task?.icon).into(holder.binding.ivIcon)
        holder.binding.tvTitle.text = task?.title.textOrDefault()
        holder.binding.tvSubtitle.text = task?.subtitle.textOrDefault()
        Glide.with(holder.binding.ivSubtitleIcon).load(task?.subtitleIcon).into(holder.binding.ivSubtitleIcon)
    }

    class StoryTaskViewHolderFactory : ViewHolderCreator<StoryTaskViewHolder> {
        override fun create(view: View): StoryTaskViewHolder = StoryTaskViewHolder(view)
    }
}
