/*
 * Binds a text chat message row. After base binding it resets the send-error icon and shows it if
 * needed, reads optional gift and invite lines from the `showMessage` JSON, and fills the message
 * and translation lines. Which line gets the original text and which gets the translation depends
 * on whether the row is the user's own. Both lines go through `EmotionPanel.createEmotionBuilder`.
 * Whether the translation is expanded is stored on the bean's `isExpand`, so every bind restores
 * it and the translate button flips it.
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
import app.analytics.AppLocaleHolder
import app.analytics.ClickThrottle
import app.util3.StringUtils
import app.ui.res.UiUtils
import app.analytics.ViewUtils
import com.dd.base.im.event.MessageChatBean
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.views.EmotionPanel
import message.adapter.MessageChatAdapter
import org.json.JSONObject

class NormalChatViewHolder(itemView: View, isSelf: Boolean, context: Context, listener: MessageChatAdapter.ChatCallBack?, var isExpand: Boolean = false) : BaseChatViewHolder(itemView, context, isSelf, listener, isExpand) {

    private var msgText: TextView? = null
    private var inviteText: TextView? = null
    private var giftText: TextView? = null
    private var msgFgImage: ImageView? = null
    private var sendErrorIcon: ImageView? = null
    private var msgRoot: RelativeLayout? = null
    private var retryIcon:ImageView? = null
    private var translateText: TextView? = null
    private var msgLineRoot: View? = null
    private var translateRoot: View? = null
    private var translateButton: LinearLayout? = null

    override fun bind(data: MessageChatBean) {
        super.bind(data)
        sendErrorIcon?.visibility = View.GONE
        if (data.sendError) {
            sendErrorIcon?.visibility = View.VISIBLE
        }
        // Both extra lines are hidden first so a recycled holder does not carry them over from the
        // previous message.
        giftText?.visibility = View.GONE
        inviteText?.visibility = View.GONE
        if(StringUtils.isNotEmpty(data.showMessage)){
            var jsonObject: JSONObject? = JSONObject(data.showMessage)
            // An entry keyed by the recipient's uid is used when present, otherwise the top-level
            // object; then the nested object for the current locale string is taken. For locale L,
            // both `{"L":{...}}` and, when `toUid` is 123, `{"123":{"L":{...}}}` resolve. With no
            // entry for L, `dataObj` becomes null and neither line is shown.
            var dataObj = jsonObject?.optJSONObject(data?.toUid) ?: jsonObject
            dataObj = dataObj?.optJSONObject(AppLocaleHolder.getLocale().localeStr) ?: null
            dataObj?.let {
                var message = it?.optString("message")
                var gotoMessage = it?.optString("gotoMessage")
                var gotoUrl = it?.optString("gotoUrl")

                // A JSON null can come back from `optString` as the text "null", so that literal
                // is excluded as well as the empty string.
                if (StringUtils.isNotEmpty(message) && message != "null"){
                    giftText?.visibility = View.VISIBLE
                    giftText?.text = message
                }
                if (StringUtils.isNotEmpty(gotoMessage) && gotoMessage != "null") {
                    inviteText?.visibility = View.VISIBLE
                    inviteText?.text = gotoMessage
                    // `gotoUrl` comes from `optString`, which gives an empty string rather than
                    // null for a missing key. The click listener is also throttled against fast
                    // repeats.
                    inviteText?.setOnClickListener {
                        if (ClickThrottle.isFastClick()) return@setOnClickListener
                        listener?.onLinkClick(gotoUrl!!)
                    }
                }
            }

        }

        // For the user's own messages the lines are swapped. The original `msg` goes to the
        // translation line and the translation, when present, to the main line. Without a
        // translation the main line shows `msg`.
        if (isSelf) {
            if (StringUtils.isNotEmpty(data.msg)) {
                translateText?.text = EmotionPanel.createEmotionBuilder(context, data.msg, msgText)
            }

            if (StringUtils.isNotEmpty(data.translate)) {
                retryIcon?.visibility = View.GONE
                msgText?.text = EmotionPanel.createEmotionBuilder(context, data.translate, translateText)
            } else if (StringUtils.isNotEmpty(data.msg)) {
                msgText?.text = EmotionPanel.createEmotionBuilder(context, data.msg, msgText)
            }
        } else {
            if (StringUtils.isNotEmpty(data.msg)) {
                msgText?.text = EmotionPanel.createEmotionBuilder(context, data.msg, msgText)
            }
            retryIcon?.visibility = View.GONE
            translateText?.text = EmotionPanel.createEmotionBuilder(context, data.translate, translateText)
        }

        // Visibility follows the bean's `isExpand`, not the holder's constructor parameter.
        if (data.isExpand) {
            msgLineRoot?.visibility = View.VISIBLE
            translateRoot?.visibility = View.VISIBLE
        } else {
            msgLineRoot?.visibility = View.GONE
            translateRoot?.visibility = View.GONE
        }

        // The views switch first and then the bean's flag flips. For example, with `isExpand`
        // false a click shows both views and sets it to true, so the next bind of the same bean
        // keeps that state.
        translateButton?.setOnClickListener {
            if(ClickThrottle.isFastClick()) return@setOnClickListener
            if (data.isExpand) {//收起翻译
                msgLineRoot?.visibility = View.GONE
                translateRoot?.visibility = View.GONE
            } else {//展开翻译
                msgLineRoot?.visibility = View.VISIBLE
                translateRoot?.visibility = View.VISIBLE
            }
            data.isExpand = !data.isExpand
        }
    }

    /**
     * Puts the translating string resource into the translation line. The rotation built here is
     * set to turn once about its own centre every 2000 ms, repeating without end.
     */
    fun startTranslating() {
        var animation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.interpolator = LinearInterpolator() // 设置匀速插值器
        animation.duration = 2000
        animation.repeatCount = Animation.INFINITE
        animation.fillAfter = true
        animation.startOffset = 10
        translateText?.text = UiUtils.getString(R.string.translating)
    }

    /**
     * Measures both lines as single strings with their own paints, takes the wider one, caps it at
     * 196 dp converted to pixels and applies that as the background image width. For example,
     * widths of 120 and 300 px at a density of 2 (cap 392 px) give 300.
     */
    private fun updateBubbleWidth() {
        val translateText = translateText?.text.toString()
        val bounds = Rect()
        this.translateText?.paint?.getTextBounds(translateText, 0, translateText.length, bounds) //参2,参3:第几个字符到第几个字符
        var widthTr = bounds.width()//获取宽度
        val msgText = msgText?.text.toString()
        val bounds1 = Rect()
        this.msgText?.paint?.getTextBounds(msgText, 0, msgText.length, bounds1) //参2,参3:第几个字符到第几个字符
        val widthMsg = bounds1.width()
        if (widthMsg >= widthTr) widthTr = widthMsg
        val maxWidth = ViewUtils.dpToPx(196f)
        if (widthTr > maxWidth) widthTr = maxWidth
        msgFgImage?.layoutParams?.width = widthTr
    }

    init {
        msgText = itemView.findViewById(R.id.normal_chat_msg)
        inviteText = itemView.findViewById(R.id.normal_chat_invite)
        giftText = itemView.findViewById(R.id.normal_chat_gift_text)
        sendErrorIcon = itemView.findViewById(R.id.send_error)
        msgRoot = itemView.findViewById(R.id.normal_chat_msg_root)
        msgFgImage = itemView.findViewById(R.id.normal_chat_fg)
        retryIcon = itemView.findViewById(R.id.normal_chat_msg_retry)
        translateText = itemView.findViewById(R.id.normal_chat_msg_tr)
        msgLineRoot = itemView.findViewById(R.id.normal_chat_msg_line_root)
        translateRoot = itemView.findViewById(R.id.normal_chat_msg_tr_root)
        translateButton = itemView.findViewById(R.id.ll_tarns_button)
    }
}
