/*
 * Shows a group chat reply as text with an optional voice bar. The voice bar's background, its
 * duration label and a playback animation are driven by fields on the message. A weak reference to
 * the last holder bound with content lets pause stop playback and reset the stream state, and lets
 * resume redraw the same views. The comment and action controls depend on whether the message is
 * checked, its label and its origin. Text size comes from a stored key-value flag.
 */
package app.message.item

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.adapter2.ViewHolderCreator
import app.binding2.ItemGroupLeftTextAudioBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.chat.message.BaseItem
import app.chat.message.FlowTextMessage
import app.chat.util.ChatAudioPlayHelper
import app.common2.appDpToPx
import app.evaluation.AnalyticsKeys
import app.storage.KvDelegate
import com.talvetra.miraimind.R
import message.item.BaseMessageItemModel
import message.item.Pausable
import java.lang.ref.WeakReference

class GroupLeftTextAudioItemModel(replyTextAudioMessage: FlowTextMessage) :
    BaseMessageItemModel<GroupLeftTextAudioItemModel.GroupLeftTextAudioViewHolder>(replyTextAudioMessage),
    Pausable {
    /**
     * The message read for text, voice fields and streamSeq; pause writes streamSeq back to 0.
     */
    val replyMessage: FlowTextMessage
    /**
     * Set in onBindContent and cleared in onUnbind, so pause and resume reach the current views
     * without keeping a recycled holder alive.
     */
    private var holderRef: WeakReference<GroupLeftTextAudioViewHolder?>? = null

    init {
        replyMessage = replyTextAudioMessage
    }

    override fun getLayoutId(): Int {
        return R.layout.item_group_left_text_audio
    }

    override fun getViewHolderCreator(): ViewHolderCreator<GroupLeftTextAudioViewHolder> {
        return GroupLeftTextAudioViewHolderFactory()
    }

    override fun onBindExtra(holder: GroupLeftTextAudioViewHolder) {
        super.onBindExtra(holder)
        // Hides the voice bar, sets the text top margin to 0 and the right margin to 28dp in
        // pixels, then shows the text.
        holder.binding.llayoutAudio.visibility = View.GONE
        val textViewLayoutParams = holder.binding.tvNormalText.layoutParams
        // Margins are changed only when the params support them; other layout params are left as
        // they are.
        if (textViewLayoutParams is ViewGroup.MarginLayoutParams) {
            textViewLayoutParams.topMargin = 0
            textViewLayoutParams.rightMargin = appDpToPx(28f).toInt()
            holder.binding.tvNormalText.layoutParams = textViewLayoutParams
        }
        // Prefers the styled spannable and falls back to the plain text when it is null.
        holder.binding.tvNormalText.text = replyMessage.spannable ?: replyMessage.text
    }

    override fun onUnbind(holder: GroupLeftTextAudioViewHolder) {
        super.onUnbind(holder)
        holderRef = null
    }

    override fun bindHolder(holder: GroupLeftTextAudioViewHolder) {
        super.bindHolder(holder)
        // Uses 16dip when the stored large-text flag is true and 14dip otherwise; a missing key
        // reads as false.
        holder.binding.tvNormalText.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            if (KvDelegate.getInstance().getBoolean(
                    AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false
                )
            ) 16f
            else 14f
        )
    }

    override fun onBindContent(holder: GroupLeftTextAudioViewHolder) {
        // Remembers this holder for pause and resume. The voice bar is shown only when the voice
        // length is positive and supportVoice is 1, so a length of 0, or supportVoice 0 with a
        // length of 5, keeps it hidden.
        holderRef = WeakReference<GroupLeftTextAudioViewHolder?>(holder)
        //audio
        holder.binding.llayoutAudio.visibility =
            if ((replyMessage.voiceTimeLength > 0 && replyMessage.supportVoice == 1)) View.VISIBLE else View.GONE

        // A voiceType of 1 gets the gradient background; any other value gets the default audio
        // shape.
        if (replyMessage.voiceType == 1) {
            holder.binding.llayoutAudio
                .setBackgroundDrawable(
                    holder.binding.llayoutAudio.context.getDrawable(R.drawable.bg_ffc300_gradient_8radius_bg)
                )
        } else {
            holder.binding.llayoutAudio
                .setBackgroundDrawable(
                    holder.binding.llayoutAudio.context.getDrawable(R.drawable.shape_audio_bg)
                )
        }

        holder.binding.tvNormalText.text = replyMessage.spannable ?: replyMessage.text
        // Appends a double-quote character to the length, so 5 is shown as 5".
        holder.binding.tvAudioDuration.text = replyMessage.voiceTimeLength.toString() + "\""

        //playing status
        if (replyMessage.streamSeq == 2) {
            // streamSeq 2 and 1 each show the animated view with a different SVGA asset and hide
            // the static state icon; any other value stops the animation and shows the icon.
            holder.binding.svgaPlaying.visibility = View.VISIBLE
            holder.binding.svgaPlaying.startSVGAAnim("voice_downing.svga", -1)
            holder.binding.ivAudioState.visibility = View.GONE
        } else if (replyMessage.streamSeq == 1) {
            holder.binding.svgaPlaying.visibility = View.VISIBLE
            holder.binding.svgaPlaying.startSVGAAnim("voice.svga", -1)
            holder.binding.ivAudioState.visibility = View.GONE
        } else {
            holder.binding.svgaPlaying.visibility = View.GONE
            holder.binding.svgaPlaying.stopAnimCompletely()
            holder.binding.ivAudioState.visibility = View.VISIBLE
        }

        //comment
        if (replyMessage.isChecked()) {
            // When origin is "character_setting", the rewrite button and the comment layout are
            // hidden in every branch below.
            val origin = replyMessage.extra["origin"] as String?
            if (replyMessage.label.isEmpty()) {
                // With an empty label, rewrite and retalk are offered; hasReWrite only decides
                // whether the third divider and the more button appear.
                holder.binding.ivRewrite.visibility =
                    if ("character_setting" != origin) View.VISIBLE else View.GONE
                holder.binding.dividerOne.visibility = View.VISIBLE
                if (!replyMessage.hasReWrite) {
                    holder.binding.llayoutComment.visibility =
                        if ("character_setting" != origin) View.VISIBLE else View.GONE
                    holder.binding.ivRetalk.visibility = View.VISIBLE
                    holder.binding.dividerTwo.visibility = View.VISIBLE
                    holder.binding.dividerThree.visibility = View.GONE
                    holder.binding.ivMore.visibility = View.GONE
                } else {
                    holder.binding.llayoutComment.visibility =
                        if ("character_setting" != origin) View.VISIBLE else View.GONE
                    holder.binding.ivRetalk.visibility = View.VISIBLE
                    holder.binding.dividerTwo.visibility = View.VISIBLE
                    holder.binding.dividerThree.visibility = View.VISIBLE
                    holder.binding.ivMore.visibility = View.VISIBLE
                }
            } else if ("1" == replyMessage.label) {
                // Label "1" keeps only the comment layout, unless the origin is character_setting,
                // and hides every action button and divider.
                holder.binding.llayoutComment.visibility =
                    if ("character_setting" == origin) View.GONE else View.VISIBLE
                holder.binding.ivRewrite.visibility = View.GONE
                holder.binding.dividerOne.visibility = View.GONE
                holder.binding.ivRetalk.visibility = View.GONE
                holder.binding.dividerTwo.visibility = View.GONE
                holder.binding.dividerThree.visibility = View.GONE
                holder.binding.ivMore.visibility = View.GONE
            }
        } else {
            // An unchecked message hides the comment layout.
            holder.binding.llayoutComment.visibility = View.GONE
        }
    }


    class GroupLeftTextAudioViewHolderFactory :
        ViewHolderCreator<GroupLeftTextAudioViewHolder> {
        override fun create(view: View): GroupLeftTextAudioViewHolder {
            return GroupLeftTextAudioViewHolder(view)
        }
    }

    override fun pause() {
        // Acts only on non-share messages whose streamSeq is 1 or 2. Only state 1 releases the
        // shared audio player. Both states reset to 0 and stop the animation if the holder is
        // still referenced; for example, state 2 resets to 0 without releasing the player.
        if (!replyMessage.isShareMsg && (replyMessage.streamSeq == 1 || replyMessage.streamSeq == 2)) {
            if (replyMessage.streamSeq == 1) {
                ChatAudioPlayHelper.release()
            }

            replyMessage.streamSeq = 0
            val holder = if (holderRef != null) holderRef!!.get() else null
            if (holder != null) {
                holder.binding.svgaPlaying.stopAnimCompletely()
            }
        }
    }

    override fun resume() {
        // Rebinds the held holder unless the message is a share-flagged BaseItem; a message that
        // is not a BaseItem is always rebound. After pause has reset streamSeq to 0, rebinding
        // shows the static icon.
        val message = this.message
        val baseItem = if (message is BaseItem) message else null
        if (baseItem == null || !baseItem.isShareMsg) {
            val holder = if (holderRef != null) holderRef!!.get() else null
            if (holder != null) {
                onBindContent(holder)
            }
        }
    }

    /**
     * Binds the layout once in the constructor and maps the base class's accessors onto the bound
     * views.
     */
    class GroupLeftTextAudioViewHolder : BaseMessageItemModel.BaseViewHolder {
        val binding: ItemGroupLeftTextAudioBinding

        constructor(itemView: View) : super(itemView) {
            binding = ItemGroupLeftTextAudioBinding.bind(itemView)
        }


        override fun getAvatarView(): ImageView? {
            return binding.ivAvatar
        }

        override fun getContentView(): View {
            return binding.tvNormalText
        }

        override fun getBotNameView(): TextView {
            return binding.tvName
        }

        override fun getSelectView(): ImageView {
            return binding.ivSelect
        }

        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding {
            return binding.timestampHeader
        }

        /**
         * This layout has no status view, so null is returned.
         */
        override fun getStatusView(): ImageView? {
            return null
        }

        override fun hasUserInfo(): Boolean {
            return true
        }


    }
}
