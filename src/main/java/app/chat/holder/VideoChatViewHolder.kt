/*
 * Binds a text chat bubble that can show the original message, its translation, and server-sent
 * text with an optional link. bind first resets the visibility of the line, translation, button,
 * error, gift and invite views, so a recycled holder starts from a known state, then fills them
 * from the message. showMessage is JSON, nested optionally per receiver and then per locale.
 * adjustBubbleWidth measures the texts bind has set, so it must run after bind, and
 * startTranslating puts a placeholder in the translation line until the next bind.
 */
package app.chat.holder

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dd.base.im.event.MessageChatBean
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.views.EmotionPanel
import app.analytics.AppLocaleHolder
import app.analytics.ClickThrottle
import app.util3.StringUtils
import app.ui.res.UiUtils
import app.analytics.ViewUtils
import message.adapter.MessageChatAdapter.ChatCallBack
import org.json.JSONObject

class VideoChatViewHolder(
    rootView: View, isSelf: Boolean, context: Context, listener: ChatCallBack?,
    var isCompact: Boolean = false
) : BaseChatViewHolder(rootView, context, isSelf, listener, isCompact) {
    var messageTextView: TextView? = rootView.findViewById(R.id.normal_chat_msg)
    var inviteView: TextView? = rootView.findViewById(R.id.normal_chat_invite)
    var giftTextView: TextView? = rootView.findViewById(R.id.normal_chat_gift_text)
    var sendErrorView: ImageView? = rootView.findViewById(R.id.send_error)
    var messageRootLayout: RelativeLayout? = rootView.findViewById(R.id.normal_chat_msg_root)
    var foregroundView: ImageView? = rootView.findViewById(R.id.normal_chat_fg)
    var retryView: ImageView? = rootView.findViewById(R.id.normal_chat_msg_retry)
    var translateView: TextView? = rootView.findViewById(R.id.normal_chat_msg_tr)
    var messageLineRoot: View? = rootView.findViewById(R.id.normal_chat_msg_line_root)
    var translateRootView: View? = rootView.findViewById(R.id.normal_chat_msg_tr_root)
    var translateButtonLayout: LinearLayout? = rootView.findViewById(R.id.ll_tarns_button)

    override fun bind(data: MessageChatBean) {
        super.bind(data)
        // Reset block: the error marker is shown again only when sendError is true, and the gift
        // and invite views only when the JSON below supplies text.
        messageLineRoot?.setVisibility(View.VISIBLE)
        translateRootView?.setVisibility(View.VISIBLE)
        translateButtonLayout?.setVisibility(View.GONE)
        sendErrorView?.setVisibility(View.GONE)
        if (data.sendError) {
            sendErrorView?.setVisibility(View.VISIBLE)
        }
        giftTextView?.setVisibility(View.GONE)
        inviteView?.setVisibility(View.GONE)

        // JSONObject's constructor throws JSONException on malformed text, and nothing here
        // catches it, so bad showMessage content makes bind throw.
        if (StringUtils.isNotEmpty(data.showMessage)) {
            // Entry for the receiver if present, else the whole object; then the entry for the current locale
            var json: JSONObject? =
                JSONObject(data.showMessage).optJSONObject(data.toUid)
            // For example, {"u2":{"en":{...}}} with toUid "u2" uses the inner object; {"en":{...}}
            // with no receiver key is used as is.
            if (json == null) {
                json = JSONObject(data.showMessage)
            }
            // If there is no entry for the current locale string, json becomes null and neither
            // the gift text nor the invite is shown.
            json = json.optJSONObject(AppLocaleHolder.getLocale().localeStr)
            if (json != null) {
                val message: String = json.optString("message")
                val gotoMessage: String = json.optString("gotoMessage")
                val gotoUrl: String = json.optString("gotoUrl")
                // optString returns "" for a missing key and "null" for a JSON null value, so both
                // checks are needed to skip absent fields.
                if (StringUtils.isNotEmpty(message) && !message.equals("null")) {
                    giftTextView?.setVisibility(View.VISIBLE)
                    giftTextView?.setText(message)
                }
                if (StringUtils.isNotEmpty(gotoMessage) && !gotoMessage.equals("null")) {
                    inviteView?.setVisibility(View.VISIBLE)
                    inviteView?.setText(gotoMessage)
                    // gotoUrl is captured when the listener is made and is "" if the JSON has no
                    // gotoUrl.
                    inviteView?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (ClickThrottle.isFastClick()) return
                            listener?.onLinkClick(gotoUrl)
                        }
                    })
                }
            }
        }

        // Self rows show the translation if there is one and otherwise fall back to the original
        // msg, so the translation line is filled either way; retryView is hidden only when a
        // translation exists.
        if (isSelf) {
            if (StringUtils.isNotEmpty(data.msg)) {
                messageTextView?.setText(
                    EmotionPanel.createEmotionBuilder(
                        context,
                        data.msg,
                        messageTextView
                    )
                )
            }
            if (StringUtils.isNotEmpty(data.translate)) {
                retryView?.setVisibility(View.GONE)
                translateView?.setText(
                    EmotionPanel.createEmotionBuilder(
                        context, data.translate,
                        translateView
                    )
                )
            } else if (StringUtils.isNotEmpty(data.msg)) {
                translateView?.setText(
                    EmotionPanel.createEmotionBuilder(
                        context,
                        data.msg,
                        translateView
                    )
                )
            }
        } else {
            // Other rows always set the translation line from translate, without the emptiness
            // check used for self rows, and always hide retryView.
            if (StringUtils.isNotEmpty(data.msg)) {
                messageTextView?.setText(
                    EmotionPanel.createEmotionBuilder(
                        context,
                        data.msg,
                        messageTextView
                    )
                )
            }
            retryView?.setVisibility(View.GONE)
            translateView?.setText(
                EmotionPanel.createEmotionBuilder(
                    context, data.translate,
                    translateView
                )
            )
        }
    }

    // Sizes the foreground to the wider of both texts, at most 196dp
    fun adjustBubbleWidth() {
        // Takes the larger of the two text widths from Paint.getTextBounds and caps it at 196dp.
        // For example, with 120px and 300px texts at density 2 the cap is 392px, so 300 is used;
        // at density 1 it would be cut to 196.
        run {
            var trTextWidth: Int =
                0
            val trText: String = translateView?.getText().toString()
            val trTextBound: Rect = Rect()
            translateView?.getPaint()?.getTextBounds(
                trText,
                0,
                trText.length,
                trTextBound
            )
            trTextWidth = trTextBound.width()

            val msgTextWidth: Int
            val msgText: String = messageTextView?.getText().toString()
            val msgTextBound: Rect = Rect()
            messageTextView?.getPaint()?.getTextBounds(
                msgText,
                0,
                msgText.length,
                msgTextBound
            )
            msgTextWidth = msgTextBound.width()
            if (msgTextWidth >= trTextWidth) {
                trTextWidth = msgTextWidth
            }
            val maxWidth: Int = ViewUtils.dpToPx(196f)
            if (trTextWidth > maxWidth) {
                trTextWidth = maxWidth
            }
            // Only the LayoutParams width is written here; this method does not request a new
            // layout.
            foregroundView?.getLayoutParams()?.width = trTextWidth
        }
    }

    /**
     * Sets the translating string as a placeholder in the translation line, which stays there
     * until bind sets the line again.
     */
    fun startTranslating() {
        val animation: Animation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.setInterpolator(LinearInterpolator())
        animation.setDuration(2000)
        animation.setRepeatCount(-1)
        animation.setFillAfter(true)
        animation.setStartOffset(10)
        translateView?.setText(UiUtils.getString(R.string.translating))
    }
}
