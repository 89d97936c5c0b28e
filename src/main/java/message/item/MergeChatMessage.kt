/*
 * Renders a received message made of several text rounds as a column of bubbles in contentLl, plus
 * an action row whose parts are shown or hidden based on the message's label, checked state,
 * origin and rewrite flag. The item keeps the holder it is bound to in currentHolder, and every
 * later view change goes through that field. When a refresh is pending, bindHolder starts an
 * RxJava interval that calls addRoundView for one more round on each tick on the main thread;
 * otherwise all rounds are added at once. pause disposes that interval and resume rebinds, so an
 * interrupted reveal finishes at once, and after onUnbind clears currentHolder, late ticks and
 * style changes do nothing.
 */
package message.item

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.res.UiUtils
import app.chat.message.BaseItem
import app.chat.message.MultiRoundsMessage
import app.common2.appDpToPx
import app.binding2.ChatMultiMessageReceiveBinding
import app.binding2.MessagesItemDateHeaderBinding
import com.dd.base.weight.BaseTextView
import com.talvetra.miraimind.R
import app.adapter2.ViewHolderCreator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MergeChatMessage(
    val multiRoundsMessage: MultiRoundsMessage
) : BaseMessageItemModel<MergeChatMessage.MultiMessageViewHolder>(multiRoundsMessage), Pausable, Checkable {
    /**
     * One-shot flag: when true, the next bindHolder reveals the rounds on the timer and clears it,
     * so later binds show every round at once.
     */
    var pendingRefresh = false
    /**
     * The running interval subscription, or null when none is running; cancelTimer is the only
     * place that disposes it.
     */
    private var countdownTimer: Disposable? = null
    /**
     * Set by bindHolder and cleared by onUnbind; addRoundView, applyBubbleStyle, resume and the
     * rewrite alignment all read it to reach the views.
     */
    var currentHolder: MultiMessageViewHolder? = null
    /**
     * Chooses between the two bubble backgrounds in bubbleBackgroundRes.
     */
    private var dark: Boolean = false

    override fun bindHolder(holder: MultiMessageViewHolder) {
        currentHolder = holder
        // Stops any earlier reveal before clearing the views, so an old interval cannot keep
        // appending rounds to the rebuilt column.
        cancelTimer()
        holder.binding.contentLl.removeAllViews()
        if (pendingRefresh) {
            val count = multiRoundsMessage.highlightedTexts?.size ?: 0
            // With 3 rounds this schedules ticks 0, 1 and 2; with null or empty rounds the count
            // is 0 and no bubble is added.
            startTimer(count.toLong())
            pendingRefresh = false
        } else {
            multiRoundsMessage.highlightedTexts?.forEachIndexed { index, _ ->
                addRoundView(index)
            }
        }
        // The whole action row stays hidden unless the label is empty and the message is checked,
        // so inside the else branch the label is always empty.
        if (multiRoundsMessage.label.isNotEmpty() || !multiRoundsMessage.isChecked()) {
            holder.binding.ivRewrite.visibility = View.GONE
            holder.binding.llayoutComment.visibility = View.GONE
        } else {
            val origin = (multiRoundsMessage.extra["origin"] as String?)
            // When the extra origin is character_setting, the rewrite icon and the comment row
            // stay hidden.
            val isCharacterSetting = origin == "character_setting"
            holder.binding.ivRewrite.visibility = if (isCharacterSetting) View.GONE else View.VISIBLE
            if (multiRoundsMessage.label.isEmpty()) {
                holder.binding.dividerOne.visibility = View.VISIBLE
                holder.binding.llayoutActionTwo.visibility = View.VISIBLE
                // Without a rewrite, the like and dislike icons are shown, each in its selected
                // form when getLikeStatus matches; after a rewrite they are replaced by the more
                // button.
                if (!multiRoundsMessage.hasReWrite) {
                    holder.binding.llayoutComment.visibility = if (isCharacterSetting) View.GONE else View.VISIBLE
                    holder.binding.btnRetalk.visibility = View.VISIBLE
                    holder.binding.dividerOne.visibility = View.VISIBLE
                    val likeSelected = multiRoundsMessage.getLikeStatus() == "like"
                    holder.binding.ivLike.setImageResource(
                        if (likeSelected) R.drawable.ic_chat_tool_like_select else R.drawable.ic_chat_tool_like
                    )
                    val dislikeSelected = multiRoundsMessage.getLikeStatus() == "dislike"
                    holder.binding.ivDislike.setImageResource(
                        if (dislikeSelected) R.drawable.ic_chat_tool_dislike_select else R.drawable.ic_chat_tool_unlike
                    )
                    // currentHolder was set to holder at the top of this method, so these writes
                    // reach the same views.
                    currentHolder?.binding?.ivLike?.visibility = View.VISIBLE
                    currentHolder?.binding?.dividerTwo?.visibility = View.VISIBLE
                    currentHolder?.binding?.ivDislike?.visibility = View.VISIBLE
                    currentHolder?.binding?.btnMore?.visibility = View.GONE
                } else {
                    holder.binding.llayoutComment.visibility = if (isCharacterSetting) View.GONE else View.VISIBLE
                    holder.binding.btnRetalk.visibility = View.VISIBLE
                    holder.binding.dividerOne.visibility = View.VISIBLE
                    currentHolder?.binding?.ivLike?.visibility = View.GONE
                    currentHolder?.binding?.dividerTwo?.visibility = View.GONE
                    currentHolder?.binding?.ivDislike?.visibility = View.GONE
                    currentHolder?.binding?.btnMore?.visibility = View.VISIBLE
                }
            }
        }
    }

    fun isDark(): Boolean = dark

    fun setDark(dark: Boolean) {
        this.dark = dark
    }

    /**
     * Stores the flag for bubbles added later and restyles the bubbles already shown; with no
     * bound holder the count is 0 and only the flag changes.
     */
    fun applyBubbleStyle(dark: Boolean) {
        this.dark = dark
        val count = currentHolder?.binding?.contentLl?.childCount ?: 0
        for (index in 0 until count) {
            (currentHolder?.binding?.contentLl?.getChildAt(index) as? TextView)?.let { textView ->
                textView.setBackgroundResource(bubbleBackgroundRes())
            }
        }
    }

    /**
     * Calling this with no timer running only leaves the field null.
     */
    fun cancelTimer() {
        countdownTimer?.dispose()
        countdownTimer = null
    }

    /**
     * Gives the base holder the multi-round layout: the content, select icon and date header come
     * from the binding, and there is no avatar or status view.
     */
    class MultiMessageViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val binding: ChatMultiMessageReceiveBinding = ChatMultiMessageReceiveBinding.bind(itemView)
        override fun getAvatarView(): ImageView? {
            return null
        }

        override fun getContentView(): View {
            return binding.contentLl
        }

        override fun getSelectView(): ImageView {
            return binding.ivSelect
        }

        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding {
            return binding.timestampHeader
        }

        override fun getStatusView(): ImageView? {
            return null
        }

    }

    /**
     * This also rebuilds contentLl from scratch, with every bubble on the same fixed background
     * and an 8 dp bottom margin, so whichever of this method and bindHolder runs later decides the
     * bubbles shown.
     */
    override fun onBindExtra(holder: MultiMessageViewHolder) {
        super.onBindExtra(holder)
        val params = holder.binding.contentLl.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.topMargin = 0
            // Side margins change only when the select view is shown; otherwise the values already
            // on the params stay.
            if (multiRoundsMessage.isShowSelectView){
                params.leftMargin =UiUtils.dpToPx(40f)
                params.rightMargin =UiUtils.dpToPx(40f)
            }
            holder.binding.contentLl.layoutParams = params

        }
        holder.binding.contentLl.removeAllViews()
        multiRoundsMessage.highlightedTexts?.forEachIndexed { index, text ->
            val textView = BaseTextView(holder.binding.contentLl.context).apply {
                setBackgroundResource(R.drawable.shape_e6ffffff_16)
                setTextColor(Color.BLACK)
                textSize = 15f
                val padding = holder.binding.contentLl.context.appDpToPx(14f)
                setPadding(padding, padding, padding, padding)
            }
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = holder.binding.contentLl.context.appDpToPx(8f)
            }
            holder.binding.contentLl.addView(textView, layoutParams)
            textView.text = text
            // Posting waits for layout, so the first bubble has a measured height when the select
            // icon is aligned to it.
            if (index == 0) {
                textView.post {
                    alignSelectVertically(textView, holder)
                }
            }
        }
    }

    override fun setChecked(checked: Boolean) {
        multiRoundsMessage.setChecked(checked)
    }

    override fun isChecked(): Boolean {
        return multiRoundsMessage.isChecked()
    }

    /**
     * Clearing currentHolder makes later ticks and applyBubbleStyle calls do nothing for this
     * item.
     */
    override fun onUnbind(holder: MultiMessageViewHolder) {
        super.onUnbind(holder)
        currentHolder = null
    }

    override fun pause() {
        cancelTimer()
    }

    /**
     * Rebinding cancels any timer and, because pendingRefresh has normally been cleared by then,
     * shows all rounds at once; a share message is left as it is, and a message that is not a
     * BaseItem is rebound.
     */
    override fun resume() {
        val item = message as? BaseItem
        if (item == null || !item.isShareMsg) {
            currentHolder?.let(this::bindHolder)
        }
    }

    /**
     * Appends the bubble for one round; an out-of-range index, a null round or an unbound item
     * returns with no change. With 3 rounds, indexes 0 and 1 get an 8 dp bottom margin, and index
     * 2 gets none and triggers the rewrite icon alignment.
     */
    fun addRoundView(index: Int) {
        val total = multiRoundsMessage.highlightedTexts?.size ?: 0
        if (index >= total) {
            return
        }
        val text = multiRoundsMessage.highlightedTexts?.get(index) ?: return
        val holder = currentHolder ?: return
        val context = holder.binding.contentLl.context
        val textView = BaseTextView(context).apply {
            setBackgroundResource(bubbleBackgroundRes())
            setTextColor(Color.BLACK)
            textSize = 15f
            val padding = context.appDpToPx(14f)
            setPadding(padding, padding, padding, padding)
        }
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomMargin = if (index != total - 1) context.appDpToPx(8f) else 0
        }
        currentHolder?.binding?.contentLl?.addView(textView, layoutParams)
        textView.text = text
        if (index == total - 1) {
            textView.post {
                alignRewriteVertically(textView,this@MergeChatMessage)
            }
        }
    }

    // Adds one round every 500 ms until all rounds are shown
    fun startTimer(duration: Long) {
        // intervalRange emits 0 up to duration minus 1, the first value at once and the rest 500
        // ms apart, then completes; observeOn delivers each tick on the main thread, where views
        // may be touched.
        countdownTimer = Observable.intervalRange(
            0L,
            duration,
            0,
            500L,
            TimeUnit.MILLISECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onTick(this@MergeChatMessage, it)
            }
    }

    override fun getLayoutId(): Int = R.layout.item_chat_multi_message_receive

    /**
     * Returns a new factory on each call.
     */
    override fun getViewHolderCreator(): ViewHolderCreator<MultiMessageViewHolder> =
        MultiMessageHolderFactory()

    /**
     * Read when a bubble is created, so setDark or applyBubbleStyle must run before addRoundView
     * for new bubbles to match.
     */
    fun bubbleBackgroundRes(): Int {
        return if (dark) R.drawable.shape_cce6e6e6_16 else R.drawable.shape_e6ffffff_16
    }

    companion object {
        fun alignSelectVertically(textView: BaseTextView, holder: MultiMessageViewHolder) {
            val height = textView.height
            val layoutParams = holder.binding.ivSelect.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // For a 100 px bubble at density 2, 28 dp is 56 px and the top margin becomes (100
                // - 56) / 2 = 22 px; a bubble shorter than 56 px gives a negative margin.
                layoutParams.topMargin = (height - textView.context.appDpToPx(28f)) / 2
                holder.binding.ivSelect.layoutParams = layoutParams
            }

        }

        private fun alignRewriteVertically(textView: BaseTextView,merge: MergeChatMessage) {
            val height = textView.height
            val layoutParams =
                merge.currentHolder?.binding?.ivRewrite?.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // This works the same way from the bottom with 36 dp: a 120 px last bubble at
                // density 2 gives (120 - 72) / 2 = 24 px.
                layoutParams.bottomMargin = (height - textView.context.appDpToPx(36f)) / 2
                merge.currentHolder?.binding?.ivRewrite?.layoutParams = layoutParams
            }
        }

        /**
         * Steps count up from a list size, so toInt never truncates them.
         */
        private fun onTick(merge: MergeChatMessage, step: Long) {
            merge.addRoundView(step.toInt())
        }

    }
}
