/*
 * Renders a received chat reply that pairs text with an optional voice clip, and lets the message
 * list pause or resume its playback state. bindHolder sets the text size, onBindExtra resets
 * margins and hides the audio row, and onBindContent shows the audio row, the playback animation
 * and the action toolbar while storing a weak holder reference. pause, resume and
 * performClickWhenReady reach the view only through that reference, which onUnbind clears. The
 * message's streamSeq is shared state: values 1 and 2 pick an animation, and pause sets it back to
 * 0.
 */
package message.item

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import app.adapter2.ViewHolderCreator
import app.chat.util.ChatAudioPlayHelper
import com.talvetra.miraimind.R
import app.common2.appDpToPx
import app.evaluation.AnalyticsKeys
import app.binding2.ChatReplyTextAudioReceiveBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.analytics.MainHandler
import app.chat.message.BaseItem
import app.chat.message.FlowTextMessage
import app.storage.KvDelegate
import java.lang.ref.WeakReference

/**
 * @description 回复类文本带语音（接收的消息类型）
 */
class ReplyTextAudioReceiveItemModel(val replyTextAudioMessage: FlowTextMessage) :
    BaseMessageItemModel<ReplyTextAudioReceiveItemModel.ViewHolder>(replyTextAudioMessage), Pausable {
    /**
     * Weak so the model does not keep a recycled holder alive; set on each onBindContent and
     * cleared in onUnbind.
     */
    private var holderRef: WeakReference<ViewHolder>? = null

    override fun pause() {
        // Only non-shared messages with streamSeq 1 or 2 are paused; for example, streamSeq 0 or 3
        // returns with nothing changed.
        if (replyTextAudioMessage.isShareMsg || replyTextAudioMessage.streamSeq != 1 && replyTextAudioMessage.streamSeq != 2) {
            return
        }
        // Only state 1 releases the audio player; state 2 only has its flag and animation reset.
        if (replyTextAudioMessage.streamSeq == 1) {
            ChatAudioPlayHelper.release()
        }
        // With 0, a later onBindContent shows the static audio icon instead of an animation.
        replyTextAudioMessage.streamSeq = 0
        // The holder may already be collected or cleared by onUnbind, so the animation stop
        // is skipped rather than failing.
        holderRef?.get()?.binding?.svgaPlaying?.stopAnimCompletely()
    }

    override fun resume() {
        // Rebinding shows the current streamSeq on the view; shared messages and models with no
        // bound holder are skipped.
        if ((this.message as? BaseItem)?.isShareMsg != true) {
            holderRef?.get()?.let { holder ->
                onBindContent(holder)
            }
        }
    }

    override fun bindHolder(holder: ViewHolder) {
        super.bindHolder(holder)
        holder.binding.tvNormalText.apply {
            // Uses 16 dp when the large-text preference is on and 14 dp otherwise; the preference
            // is read on every bind.
            setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                if (KvDelegate.getInstance().getBoolean(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false)) {
                    16f
                } else {
                    14f
                }
            )
        }

    }
    override fun getLayoutId(): Int {
        return R.layout.item_chat_reply_text_audio_receive
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return HolderCreator()
    }

    override fun onBindExtra(holder: ViewHolder) {
        super.onBindExtra(holder)
        // Hidden here; onBindContent decides whether the row is shown.
        holder.binding.llayoutAudio.visibility = View.GONE

        //文本
        //设置边距，选择模式下需要增加tv的左右边距
        val contentLayoutParams = holder.binding.tvNormalText.layoutParams
        (contentLayoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = 0
            // Left and right margins are widened only in select mode; otherwise they are not
            // changed here.
            if (replyTextAudioMessage.isShowSelectView) {
                it.leftMargin = 40f.appDpToPx().toInt()
                it.rightMargin = 40f.appDpToPx().toInt()
            }
            // Assigning the params back makes the view apply the changed margins.
            holder.binding.tvNormalText.layoutParams = it
        }
        // The styled spannable is preferred; the plain text is used when it is null.
        holder.binding.tvNormalText.text = replyTextAudioMessage.spannable ?:replyTextAudioMessage.text
        holder.binding.ivRewrite.visibility = View.GONE
    }

    override fun onBindContent(holder: ViewHolder) {
        this.holderRef = WeakReference(holder)
        holder.binding.llayoutAudio.apply {
            // Both conditions must hold: voiceTimeLength 5 with supportVoice 0 keeps the row
            // hidden.
            visibility = if (
                replyTextAudioMessage.voiceTimeLength > 0 && replyTextAudioMessage.supportVoice == 1
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // voiceType 1 gets the gradient background; every other value gets the default audio
            // shape.
            setBackgroundDrawable(
                if (replyTextAudioMessage.voiceType == 1) {
                    context.getDrawable(R.drawable.bg_ffc300_gradient_8radius_bg)
                } else {
                    context.getDrawable(R.drawable.shape_audio_bg)
                }
            )
        }
        holder.binding.tvNormalText.text = replyTextAudioMessage.spannable ?:replyTextAudioMessage.text
        // Appends a double-quote mark to the length, so 12 is shown as 12".
        holder.binding.tvAudioDuration.text = "${replyTextAudioMessage.voiceTimeLength}\""
        // States 2 and 1 each play a different animation file in place of the state icon; any
        // other value stops the animation and shows the icon.
        if (replyTextAudioMessage.streamSeq == 2) {
            holder.binding.svgaPlaying.visibility = View.VISIBLE
            holder.binding.svgaPlaying.startSVGAAnim("voice_downing.svga", -1)
            holder.binding.ivAudioState.visibility = View.GONE
        } else {
            if (replyTextAudioMessage.streamSeq == 1) {
                holder.binding.svgaPlaying.visibility = View.VISIBLE
                holder.binding.svgaPlaying.startSVGAAnim("voice.svga", -1)
                holder.binding.ivAudioState.visibility = View.GONE
            } else {
                holder.binding.svgaPlaying.visibility = View.GONE
                holder.binding.svgaPlaying.stopAnimCompletely()
                holder.binding.ivAudioState.visibility = View.VISIBLE
            }
        }
        // The toolbar is configured only for checked messages; unchecked ones have rewrite and
        // comment hidden.
        if (replyTextAudioMessage.isChecked()) {
            val origin = replyTextAudioMessage.extra["origin"]
            // Rewrite is hidden when the extra origin is character_setting.
            holder.binding.ivRewrite.visibility = if (origin == "character_setting") View.GONE else View.VISIBLE
            // An empty label shows the full action bar, while label "1" shows only the comment
            // area; any other label changes nothing here, so those views keep their earlier
            // visibility.
            if (replyTextAudioMessage.label.isEmpty()) {
                holder.binding.dividerOne.isVisible = true
                holder.binding.llayoutActionTwo.isVisible = true
                // Before a rewrite, like and dislike are offered; after one, they are replaced by
                // the more button.
                if (!replyTextAudioMessage.hasReWrite) {
                    holder.binding.llayoutComment.isVisible = origin != "character_setting"
                    holder.binding.btnRetalk.isVisible = true
                    holder.binding.dividerOne.isVisible = true

                    // 处理赞和踩的图标显示
                    holder.binding.ivLike.setImageResource(
                        if (replyTextAudioMessage.getLikeStatus() == "like") {
                            R.drawable.ic_chat_tool_like_select
                        } else {
                            R.drawable.ic_chat_tool_like
                        }
                    )
                    holder.binding.ivDislike.setImageResource(
                        if (replyTextAudioMessage.getLikeStatus() == "dislike") {
                            R.drawable.ic_chat_tool_dislike_select
                        } else {
                            R.drawable.ic_chat_tool_unlike
                        }
                    )

                    // holderRef was set to this holder at the start of the method, so these lines
                    // act on the same views.
                    holderRef?.get()?.let {
                        it.binding.ivLike.isVisible = true
                        it.binding.dividerTwo.isVisible = true
                        it.binding.ivDislike.isVisible = true
                        it.binding.btnMore.isVisible = false
                    }
                } else {
                    holder.binding.llayoutComment.isVisible = true
                    holder.binding.btnRetalk.isVisible = true
                    holder.binding.dividerOne.isVisible = true
                    holderRef?.get()?.let {
                        it.binding.ivLike.isVisible = false
                        it.binding.dividerTwo.isVisible = false
                        it.binding.ivDislike.isVisible = false
                        it.binding.btnMore.isVisible = true
                    }
                }
            } else if (replyTextAudioMessage.label == "1") {
                holder.binding.llayoutComment.isVisible = origin != "character_setting"
                holder.binding.btnRetalk.isVisible = false
                holder.binding.dividerOne.isVisible = false
                holder.binding.llayoutActionTwo.isVisible = false
                holder.binding.ivRewrite.isVisible = false
            }
        } else {
            holder.binding.ivRewrite.visibility = View.GONE
            holder.binding.llayoutComment.visibility = View.GONE
        }
    }

    fun performClickWhenReady() {
        // With no bound view, the click is retried once after 200 ms through MainHandler, tagged
        // with this model; if the view is still unbound then, nothing happens.
        if (holderRef?.get()?.binding?.llayoutAudio == null) {
            // 视图尚未绑定时延迟点击
            MainHandler.postDelayed(this, { holderRef?.get()?.binding?.llayoutAudio?.performClick() }, 200)
        } else {
            holderRef?.get()?.binding?.llayoutAudio?.performClick()
        }
    }

    override fun onUnbind(holder: ViewHolder) {
        super.onUnbind(holder)
        // Clearing the reference stops pause, resume and delayed clicks from touching a view that
        // now shows another item.
        this.holderRef = null
    }

    class HolderCreator : ViewHolderCreator<ViewHolder> {
        override fun create(v: View): ViewHolder {
            return ViewHolder(v)
        }
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * The binding is created once per holder from the inflated item view.
         */
        val binding: ChatReplyTextAudioReceiveBinding = ChatReplyTextAudioReceiveBinding.bind(itemView)

        override fun getContentView(): View = binding.tvNormalText

        /**
         * This item type has no avatar view.
         */
        override fun getAvatarView(): ImageView? {
            return null
        }

        override fun getStatusView(): ImageView? {
            return null
        }

        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding = binding.timestampHeader

        override fun getSelectView(): ImageView {
            return binding.ivSelect
        }
    }
}
