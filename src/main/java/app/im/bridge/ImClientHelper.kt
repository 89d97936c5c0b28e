/*
 * Builds outgoing PhotonIM messages and hands them to the PhotonIMClient singleton to send: text,
 * image, and custom-body gift or media-finish records. Every message gets chatType 1 and an extra
 * map holding appId, and text and image messages also carry area, frSex and origin. Results come
 * back through a send callback that forwards the target uid, the result code and the message id to
 * listener. Text sends use ImSendCallback, which can drop a result; all other sends use a callback
 * that always reports.
 */
package app.im.bridge

import app.util3.StringUtils
import app.log.Logger
import app.send.SendStatusListener
import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.galravan.photon.im.messagebody.PhotonIMImageBody
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import com.dd.base.im.bean.MediaFinishBean
import com.dd.base.im.event.MessageChatBean
import com.google.gson.Gson

class ImClientHelper {
    /**
     * Receives every reported send result. Callbacks read the listener when they fire, not when
     * they are created, so a listener swapped mid-send still gets the result.
     */
    var listener = SendStatusListener()

    /**
     * messageType 2 marks a text body, and loadHistory reads type 2 back as text. type is never
     * put on the message; together with origin it only steers ImSendCallback.
     */
    fun sendText(
        messageid: String,
        from: String,
        to: String,
        content: String,
        area: String,
        frSex: String,
        origin: String,
        type: Int,
        inner_source: String,
    ) {
        val imMessage = PhotonIMMessage()
        imMessage.id = messageid
        imMessage.from = from
        imMessage.to = to
        imMessage.chatType = 1
        imMessage.messageType = 2
        val imTextBody = PhotonIMTextBody()
        imTextBody.content = content
        imMessage.body = imTextBody
        val extra = hashMapOf<String, String>()
        // inner_source is added only when it is non-empty, while area, frSex and origin are always
        // written, even when they are empty.
        if (StringUtils.isNotEmpty(inner_source)) {
            extra["inner_source"] = inner_source
        }

        extra["area"] = area
        extra["frSex"] = frSex
        extra["origin"] = origin
        extra["appId"] = appId
        imMessage.extra = extra
        Logger.info("ImClientHelper", "发送文本消息 ${Gson().toJson(imMessage)}")
        PhotonIMClient.getInstance().sendMessage(
            imMessage,
            createSendCallback(origin, type, to, messageid)
        )
    }

    /**
     * Keeps the context of one send so its result can be tied back to the recipient and the
     * message id.
     */
    class ImSendCallback(private val origin: String, private val type: Int, private val helper: ImClientHelper, private val to: String, private val messageId: String) :
        PhotonIMClient.PhotonIMSendCallback {
        override fun onSent(code: Int, msg: String?, time: Long) {
            Logger.info("ImClientHelper", "发送文本消息 code = $code msg = $msg")
            // With origin "0", only types 1 and 2 report the result
            if (origin == "0") {
                // The mapped strings are only tested for emptiness. For example, origin "0" with
                // type 3 maps to "" and returns before the listener hears of it, while any origin
                // other than "0" always reports.
                val item = when (type) {
                    1 -> "2-4"
                    2 -> "3-3"
                    else -> ""
                }
                if (item == "") return
            }

            helper.listener.onSendResult(to, code, messageId)
        }
    }

    private fun createSendCallback(origin: String, type: Int, to: String, messageid: String) = ImSendCallback(origin, type, this, to, messageid)

    /**
     * Used by the gift, media-finish and image sends: it logs every result and reports it without
     * any filter.
     */
    private fun createTextSendCallback(to: String, messageid: String): PhotonIMClient.PhotonIMSendCallback {
        val textCallback = PhotonIMClient.PhotonIMSendCallback { code, msg, time ->
            Logger.info(
                "ImClientHelper",
                "发送文本消息 code = $code msg = $msg"
            )
            listener.onSendResult(to, code, messageid)
        }
        return textCallback
    }

    /**
     * messageType 1 carries a custom body. arg1 5002 tags it as a gift, and data holds the
     * GiftBean as Gson JSON bytes, which loadHistory parses back into a GiftBean.
     */
    fun sendGift(messageid: String, from: String, to: String, giftBean: MessageChatBean.GiftBean) {
        val imMessage = PhotonIMMessage()
        imMessage.id = messageid
        imMessage.from = from
        imMessage.to = to
        imMessage.chatType = 1
        imMessage.messageType = 1
        val customBody = PhotonIMCustomBody()
        customBody.arg1 = 5002
        // size is the UTF-8 byte count. It is larger than the JSON's character count whenever the
        // JSON holds non-ASCII text.
        val giftBytes = Gson().toJson(giftBean).toByteArray()
        customBody.data = giftBytes
        customBody.size = giftBytes.size
        imMessage.body = customBody

        val extra = hashMapOf<String, String>()

        extra["appId"] = appId
        imMessage.extra = extra

        PhotonIMClient.getInstance().sendMessage(
            imMessage,
            createTextSendCallback(to, messageid)
        )
    }

    /**
     * Same custom-body shape as sendGift, but tagged arg1 5001, which loadHistory decodes as a
     * MediaFinishBean.
     */
    fun sendMediaFinish(messageid: String, from: String, to: String, mediaFinishBean: MediaFinishBean) {
        val imMessage = PhotonIMMessage()
        imMessage.id = messageid
        imMessage.from = from
        imMessage.to = to
        imMessage.chatType = 1
        imMessage.messageType = 1
        val customBody = PhotonIMCustomBody()
        customBody.arg1 = 5001
        val mediaBytes = Gson().toJson(mediaFinishBean).toByteArray()
        customBody.data = mediaBytes
        customBody.size = mediaBytes.size
        imMessage.body = customBody

        val extra = hashMapOf<String, String>()

        extra["appId"] = appId
        imMessage.extra = extra

        PhotonIMClient.getInstance().sendMessage(
            imMessage,
            createTextSendCallback(to, messageid)
        )
    }

    /**
     * messageType 3 marks an image body that carries only the URL; no picture data is attached
     * here.
     */
    fun sendImage(messageid: String, from: String, to: String, picUrl: String, area: String, frSex: String, origin: String) {
        val imMessage = PhotonIMMessage()
        imMessage.id = messageid
        imMessage.from = from
        imMessage.to = to
        imMessage.chatType = 1
        imMessage.messageType = 3
        val imImageBody = PhotonIMImageBody()
        imImageBody.url = picUrl
        imMessage.body = imImageBody
        val extra = hashMapOf<String, String>()

        extra["area"] = area
        extra["frSex"] = frSex
        extra["origin"] = origin

        extra["appId"] = appId
        imMessage.extra = extra

        PhotonIMClient.getInstance().sendMessage(
            imMessage,
            createTextSendCallback(to, messageid)
        )
    }
    /**
     * Fixed value written under the appId key in the extra map of every outgoing message.
     */
    val appId: String = "2009"
}
