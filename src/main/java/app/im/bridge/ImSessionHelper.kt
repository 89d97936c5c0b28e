/*
 * Reads chat history and the session list from the PhotonIMDatabase singleton and maps them to
 * beans for display. loadHistory walks the stored messages of one conversation and turns text,
 * image, and custom gift or media records into beans. getSessionList returns sessions ordered by
 * most recent activity, and observeSessionChanges and stopObserving add and remove one database
 * observer that is held in a field. The remaining methods write message extras and reset a
 * session's unread count, always with session type 1.
 */
package app.im.bridge

import app.util3.StringUtils
import app.log.Logger
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMSession
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.galravan.photon.im.messagebody.PhotonIMImageBody
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import com.dd.base.im.bean.MediaFinishBean
import com.dd.base.im.event.MessageChatBean
import com.google.gson.Gson

class ImSessionHelper {
    var logTag: String = "ImSessionHelper"
    /**
     * Asks for up to Int.MAX_VALUE messages, so the whole stored history comes back in one call.
     * Beans keep the order the database returns, and any error tip sits directly after the message
     * it belongs to.
     */
    fun loadHistory(uid: String, anchor: String): ArrayList<MessageChatBean> {
        val loadMessage =
            PhotonIMDatabase.getInstance()
                .loadHistoryMessage(1, uid, anchor, Int.MAX_VALUE)
        val result = arrayListOf<MessageChatBean>()
        // A null list or a null entry is skipped, and message types other than 1, 2 and 3 produce
        // no bean.
        loadMessage.loadMsgList?.forEach photonMessage@ { photonMessage ->
            photonMessage ?: return@photonMessage
            Logger.info(
                logTag,
                "历史消息 = " + Gson().toJson(photonMessage)
            )
            if (photonMessage.messageType == 2) {
                val textMessageSuccess = MessageChatBean().apply {
                    messageId = photonMessage.id
                    // A message sent by uid counts as received; a message from any other sender
                    // counts as sent by the local user.
                    holderType = if (StringUtils.equals(uid, photonMessage.from)) {
                        ChatItemType.TEXT_RECEIVED
                    } else {
                        ChatItemType.TEXT_SENT
                    }
                    val textBody = photonMessage.body as PhotonIMTextBody
                    msg = textBody.content
                    fromUid = photonMessage.from
                    toUid = photonMessage.to
                    time = photonMessage.time
                }
                var sendErrorMessage: MessageChatBean? = null
                // Status 3 marks a failed send: the bean is flagged and a separate tip bean
                // follows it. For example, a failed text whose errorCode extra is "1001" yields a
                // text bean with sendError true, then a tip bean with errorCode 1001. A missing
                // errorCode gives 0.
                if (photonMessage.status == 3) {
                    textMessageSuccess.sendError = true
                    sendErrorMessage = MessageChatBean().apply {
                        holderType = ChatItemType.SEND_ERROR_TIP
                        errorCode = photonMessage.extra["errorCode"]?.toInt() ?: 0
                    }
                }
                // showMessage is set only when it is non-empty, whereas translate is copied even
                // when it is null.
                val pic = photonMessage.extra["showMessage"]
                if (StringUtils.isNotEmpty(pic)) {
                    textMessageSuccess.showMessage = pic
                }
                textMessageSuccess.translate = photonMessage.extra["interpretText"]
                result.add(textMessageSuccess)
                sendErrorMessage?.let {
                    result.add(it)
                }
            }
            // Follows the same direction and failure rules as the text branch, but keeps only the
            // image URL and never reads showMessage or translate.
            if (photonMessage.messageType == 3) {
                val textMessageSuccess = MessageChatBean().apply {
                    messageId = photonMessage.id
                    holderType = if (StringUtils.equals(uid, photonMessage.from)) {
                        ChatItemType.IMAGE_RECEIVED
                    } else {
                        ChatItemType.IMAGE_SENT
                    }

                    val textBody = photonMessage.body as PhotonIMImageBody
                    pic = textBody.url
                    fromUid = photonMessage.from
                    toUid = photonMessage.to
                    time = photonMessage.time
                }
                var sendErrorMessage: MessageChatBean? = null
                if (photonMessage.status == 3) {
                    textMessageSuccess.sendError = true
                    sendErrorMessage = MessageChatBean().apply {
                        holderType = ChatItemType.SEND_ERROR_TIP
                        errorCode = photonMessage.extra["errorCode"]?.toInt() ?: 0
                    }
                }
                result.add(textMessageSuccess)
                sendErrorMessage?.let {
                    result.add(it)
                }
            }

            // The body's bytes are decoded as UTF-8 JSON, which is the format sendGift and
            // sendMediaFinish write. Records whose arg1 is neither 5001 nor 5002 add nothing.
            if (photonMessage.messageType == 1) {
                val customBody = photonMessage.body as PhotonIMCustomBody
                val arg1 = customBody.arg1
                val data = customBody.data
                val msgInfo = String(data)
                // 5001: media finish record, 5002: gift
                if (arg1 == 5001) {
                    val mediaFinishBean = Gson().fromJson(msgInfo, MediaFinishBean::class.java)
                    val bean = MessageChatBean().apply {
                        msg = mediaFinishBean.msg
                        isVideo = mediaFinishBean.isVideo
                        fromUid = photonMessage.from
                        toUid = photonMessage.to
                        messageId = photonMessage.id
                        time = photonMessage.time

                        // fromUid has already been assigned above inside this apply block, so this
                        // uses the same direction rule as the text branch.
                        if (StringUtils.equals(uid, fromUid)) {
                            holderType = ChatItemType.MEDIA_RECEIVED
                        } else {
                            holderType = ChatItemType.MEDIA_SENT
                        }
                    }

                    result.add(bean)
                }
                if (arg1 == 5002) {
                    val giftBean = Gson().fromJson(msgInfo, MessageChatBean.GiftBean::class.java)
                    val bean = MessageChatBean().apply {
                        this.giftBean = giftBean
                        fromUid = photonMessage.from
                        toUid = photonMessage.to
                        messageId = photonMessage.id
                        time = photonMessage.time

                        if (StringUtils.equals(uid, fromUid)) {
                            holderType = ChatItemType.GIFT_RECEIVED
                        } else {
                            holderType = ChatItemType.GIFT_SENT
                        }
                    }
                    var sendError: MessageChatBean? = null
                    if (photonMessage.status == 3) {
                        bean.sendError = true
                        sendError = MessageChatBean().apply {
                            holderType = ChatItemType.SEND_ERROR_TIP
                            errorCode = photonMessage.extra["errorCode"]?.toInt() ?: 0
                        }
                    }

                    result.add(bean)
                    sendError?.let {
                        result.add(it)
                    }
                }
            }
        }
        return result
    }

    fun getSessionList(): List<PhotonIMSession> {
        // Fetches sessions starting at index 0 with no practical limit, logs each one, and then
        // sorts the returned list in place.
        val sessionList = PhotonIMDatabase.getInstance().findSessionList(0, Int.MAX_VALUE, false)

        sessionList.forEach { session: PhotonIMSession? ->
            session ?: return@forEach
            Logger.info(
                logTag,
                Gson().toJson(session)
            )
        }

        // The sort key is the last message's time, falling back to createTime when that time is 0;
        // a null session counts as 0. Comparing time2 to time1 puts the newest first, so keys 500
        // and 900 put the 900 session first.
        sessionList.sortWith(
            kotlin.Comparator { o1, o2 ->
                val time1: Long
                val time2: Long
                val createTime1 = o1?.createTime ?: 0L
                val lastMsgTime1 = o1?.let { it.lastMsg.time } ?: 0L
                time1 = if (lastMsgTime1 != 0L) {
                    lastMsgTime1
                } else {
                    createTime1
                }
                val createTime2 = o2?.createTime ?: 0L
                val lastMsgTime2 = o2?.let { it.lastMsg.time } ?: 0L
                time2 = if (lastMsgTime2 != 0L) {
                    lastMsgTime2
                } else {
                    createTime2
                }
                time2.compareTo(time1)
            }
        )
        return sessionList
    }

    /**
     * Only the most recently registered observer is kept here, so stopObserving can remove only
     * that one.
     */
    private var sessionObserver: PhotonIMDatabase.SessionDataChangeObserver? = null

    fun observeSessionChanges(onChange: (PhotonIMSession) -> Unit) {
        // Each change re-reads the session by type and id, and changeType is not inspected.
        // onChange runs only when findSession still returns a session.
        sessionObserver = PhotonIMDatabase.SessionDataChangeObserver { changeType, sessionType, sessionId ->
            val session = PhotonIMDatabase.getInstance().findSession(sessionType, sessionId)
            Logger.info(
                logTag,
                "session change  = " + Gson().toJson(session)
            )
            session?.let { onChange.invoke(it) }
        }
        PhotonIMDatabase.getInstance().addSessionDataChangeObserver(sessionObserver)
    }

    /**
     * Removes the observer registered last by observeSessionChanges, and does nothing if none was
     * ever registered.
     */
    fun stopObserving() {
        sessionObserver?.let {
            PhotonIMDatabase.getInstance().removeSessionDataChangeObserver(it)
        }
    }

    /**
     * Each entry of the map becomes its own database write on the type 1 message, so an empty map
     * writes nothing.
     */
    fun setMessageExtras(fromUid: String?, msgId: String, hashMap: HashMap<String, String>) {
        val keySet = hashMap.keys
        for (key in keySet) {
            val value = hashMap[key]
            PhotonIMDatabase.getInstance()
                .setMessageExtraValue(
                    1,
                    fromUid,
                    msgId,
                    key,
                    value
                )
        }
    }

    /**
     * A write happens only when the stored count is above zero, so a null uid or a session that is
     * already read causes no write.
     */
    fun clearUnreadCount(uid: String?) {
        uid?.let {
            val unreadCount = PhotonIMDatabase
                .getInstance()
                .getSessionUnreadCount(1, uid)
            if (unreadCount > 0) {
                PhotonIMDatabase
                    .getInstance()
                    .updateSessionUnreadCount(1, uid, 0)
            }
        }
    }
}
