/*
 * Shows a gift message row: a send-error marker, the gift picture, a send or receive label with
 * the gift name, the count, and a throttled tap on the rebate view that calls onResendClick. The
 * constructor takes isSelf before context, unlike the base class, and isCompact is passed to the
 * base as hideAvatar.
 */
package app.chat.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.ClickThrottle
import app.analytics.ImageLoader2
import app.ui.res.UiUtils
import com.dd.base.im.event.MessageChatBean
import com.talvetra.miraimind.R
import message.adapter.MessageChatAdapter.ChatCallBack

class GiftViewHolder(
    rootView: View,
    isSelf: Boolean,
    context: Context,
    listener: ChatCallBack?,
    var isCompact: Boolean = false
) : BaseChatViewHolder(rootView, context, isSelf, listener, isCompact) {
    var giftPicView: ImageView? = rootView.findViewById(R.id.item_gift_pic)
    var giftNameView: TextView? = rootView.findViewById(R.id.item_gift_name)
    var giftNumView: TextView? = rootView.findViewById(R.id.item_gift_num)
    var rebateView: TextView? = rootView.findViewById(R.id.item_gift_rebate)
    var sendErrorView: ImageView? = rootView.findViewById(R.id.send_error)

    override fun bind(data: MessageChatBean) {
        super.bind(data)
        // Visibility is set in both branches so a recycled holder never keeps the error marker
        // from an earlier row.
        if (data.sendError) {
            sendErrorView?.setVisibility(View.VISIBLE)
        } else {
            sendErrorView?.setVisibility(View.GONE)
        }
        val giftBean: MessageChatBean.GiftBean? = data.giftBean
        // giftBean may be null, in which case a null picture URL is handed to the loader.
        ImageLoader2.loadContextUrl(context, giftBean?.pic, giftPicView)
        if (giftNameView != null) {
            // Self rows are labelled with the receive string and other rows with the send string,
            // each followed by a space and the gift name.
            if (isSelf) {
                giftNameView?.setText(UiUtils.getString(R.string.receive) + " " + giftBean?.name)
            } else {
                giftNameView?.setText(UiUtils.getString(R.string.send) + " " + giftBean?.name)
            }
        }
        val num: String? = giftBean?.num
        // With a null count the count view keeps its old text; a count of "3" shows as "x 3".
        if (num != null) {
            giftNumView?.setText("x " + num)
        }
        rebateView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickThrottle.isFastClick()) return
                listener?.onResendClick()
            }
        })
    }
}
