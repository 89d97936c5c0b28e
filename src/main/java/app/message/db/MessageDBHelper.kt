/*
 * Wraps the PhotonIM local database for one conversation at a time, covering deleting, saving,
 * counting and paging messages. The four find methods share one loop. Each pass loads a page from
 * an anchor id, converts it and filters it by scene. It loads again from the page's last id while
 * the collected list is short, the page came back full and some of it was filtered out. The plain
 * pair filters on the message's "arg2" extra, while the share pair filters on BaseItem.sceneId,
 * sets share flags, skips repeated ids and puts later pages first. All four run on Dispatchers.IO
 * and return at most count messages with a flag for whether at least count matched.
 */
package app.message.db

import app.chat.message.BaseItem
import app.im.bridge.MessageConverterProxy
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.dd.base.im.bean.BaseMessage
import com.google.gson.Gson
import com.talvetra.miraimind.message.msg.message.MoreMessagePicData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MessageDBHelper {

    /**
     * Within this object it serves as the default count (page size) of the four find methods, not
     * as a chat type argument.
     */
    const val DEFAULT_CHAT_TYPE = 51

    /**
     * Removes the given ids from one conversation; chatType defaults to 1 and is the first
     * argument of the database call.
     */
    fun deleteMessages(chatWith: String, msgIds: List<String>, chatType: Int = 1) {

        // The ids are copied into a new ArrayList, so the caller's list itself is not handed to
        // the database.
        PhotonIMDatabase.getInstance().deleteMessages(chatType, chatWith, ArrayList<String>().apply {

            addAll(msgIds)

        })

    }

    /**
     * Pages backward from startMsgId and keeps only messages whose "arg2" extra equals sceneId; a
     * missing map or key counts as "0". Returns up to count messages and whether at least count
     * matched.
     */
    suspend fun findChatMsgList(
        chatWith: String,
        startMsgId: String,
        count: Int = DEFAULT_CHAT_TYPE,
        sceneId: String = "0",
        chatType: Int = 1
    ): Pair<List<BaseMessage>, Boolean> {

        // Database paging runs on the IO dispatcher, and the caller suspends until the pair is
        // built.
        return withContext(Dispatchers.IO) {
            val msgList = mutableListOf<BaseMessage>()

            // Anchor of the next page, moved to the last loaded id after each non-empty pass.
            var xMsgId = startMsgId

            do {
                var larger = false
                val loadMsgList =
                    PhotonIMDatabase.getInstance().loadHistoryMessage(chatType, chatWith, xMsgId, count)
                        ?.loadMsgList ?: emptyList<PhotonIMMessage>()

                // Conversion runs only on messages that pass the scene test.
                val toBaseMessage = loadMsgList.filter { (it.extra?.getOrDefault("arg2", "0") ?: "0") == sceneId }.map {
                    MessageConverterProxy.toBaseMessage(it)

                }
                msgList.addAll(toBaseMessage)

                // Another page is loaded only when the result is still short, this page lost
                // messages to the filter, and the page came back full. Example with count 51: a
                // page of 51 with 20 matches gives 20 < 51, 51 != 20 and 51 > 50, so the loop
                // reloads from the page's last id. A page of 30 ends it.
                if (msgList.size < count && loadMsgList.size != toBaseMessage.size && loadMsgList.size > count - 1) {

                    larger = true
                }

                // An empty page leaves the anchor as it is, but it also fails the full-page test
                // above, so the loop ends.
                if (loadMsgList.isNotEmpty()) {
                    xMsgId = loadMsgList.last().id
                }

            } while (larger)

            // Measured before truncation, so 60 matches with count 51 give true and a 51-element
            // list.
            val canLoadMore = msgList.size > (count - 1)

            // coerceAtMost keeps subList in bounds when fewer than count messages matched.
            Pair(msgList.subList(0, count.coerceAtMost(msgList.size)), canLoadMore)
        }


    }

    /**
     * Looks up a single message by id, always with chat type 1.
     */
    fun findMessage2(chatWith: String, msgId: String): PhotonIMMessage? {
        return PhotonIMDatabase.getInstance().findMessage(1, chatWith, msgId)
    }

    suspend fun findMessageListByIdRange(
        chatWith: String,
        startMsgId: String,
        count: Int = DEFAULT_CHAT_TYPE,
        sceneId: String = "0",
        chatType: Int = 1
    ): Pair<List<BaseMessage>, Boolean> {

        // Same loop as findChatMsgList, but each page comes from findMessageListByIdRange with the
        // flags true and false and count as the limit; a null result counts as an empty page.
        return withContext(Dispatchers.IO) {
            val msgList = mutableListOf<BaseMessage>()

            var xMsgId = startMsgId

            do {
                var larger = false
                val loadMsgList =
                    PhotonIMDatabase.getInstance()
                        .findMessageListByIdRange(chatType, chatWith, xMsgId, true, false, count) ?: emptyList()
                val toBaseMessage =
                    loadMsgList.filter { (it.extra?.getOrDefault("arg2", "0") ?: "0") == sceneId }
                        .map {
                            MessageConverterProxy.toBaseMessage(it)

                        }
                msgList.addAll(toBaseMessage)

                if (msgList.size < count && loadMsgList.size != toBaseMessage.size && loadMsgList.size > count - 1) {

                    larger = true
                }

                if (loadMsgList.isNotEmpty()) {
                    xMsgId = loadMsgList.last().id
                }

            } while (larger)

            val canLoadMore = msgList.size > (count - 1)

            Pair(msgList.subList(0, count.coerceAtMost(msgList.size)), canLoadMore)
        }


    }

    /**
     * Share-mode variant of findChatMsgList. Every converted BaseItem is marked as a share
     * message, and the one whose id equals selectedId is marked selected. The scene test uses
     * BaseItem.sceneId instead of the extras map, so messages that do not convert to a BaseItem
     * are dropped.
     */
    suspend fun findShareChatMsgList(
        chatWith: String,
        startMsgId: String,
        count: Int = DEFAULT_CHAT_TYPE,
        selectedId: String? = "",
        sceneId: String = "0",
        chatType: Int = 1
    ): Pair<List<BaseMessage>, Boolean> {

        return withContext(Dispatchers.IO) {
            val msgList = mutableListOf<BaseMessage>()

            val msgList2 = mutableListOf<BaseMessage>()

            // Ids already collected; a match whose id was seen on an earlier page is skipped.
            val filterMsgList = mutableSetOf<String?>()

            var xMsgId = startMsgId

            // False on the first pass, so its matches go straight into msgList. It is set from
            // larger at the end of each pass, so every later pass collects into msgList2.
            var isLoadMore = false

            do {

                var larger = false

                val loadMsgList = PhotonIMDatabase.getInstance().loadHistoryMessage(chatType, chatWith, xMsgId, count)
                    ?.loadMsgList ?: emptyList<PhotonIMMessage>()

                val toBaseMessage = loadMsgList.map {

                    var baseMessage = MessageConverterProxy.toBaseMessage(it)

                    if (baseMessage is BaseItem) {

                        baseMessage.isShareMsg = true

                        if (baseMessage.id == selectedId) {

                            baseMessage.isShareSelected = true
                        }
                    }

                    baseMessage

                }

                // msgList3 still holds repeated ids, and its size, not the number actually added,
                // is what the loop test compares with the page size.
                val msgList3 = toBaseMessage.filter { it is BaseItem }.filter { (it as BaseItem).sceneId == sceneId }

                msgList3.forEach {

                    if (filterMsgList.add(it.id)) {

                        if (isLoadMore) {
                            msgList2.add(it)
                        } else {
                            msgList.add(it)
                        }

                    }
                }

                // Messages from follow-up pages go in front of those already collected
                if (isLoadMore) {
                    // Example: the first pass collects [a, b] and the next yields [c], so msgList
                    // becomes [c, a, b].
                    val list = mutableListOf<BaseMessage>().apply {

                        // msgList2 holds only the follow-up messages from this pass. It is cleared
                        // once they have been put in front of msgList.
                        addAll(msgList2)
                        addAll(msgList)

                    }

                    msgList.clear()

                    msgList.addAll(list)

                    msgList2.clear()

                }

                // Tests the merged msgList, so matches from all passes so far count toward count.
                if (msgList.size < count && loadMsgList.size != msgList3.size && loadMsgList.size > count - 1) {

                    larger = true
                }

                isLoadMore = larger

                if (loadMsgList.isNotEmpty()) {
                    xMsgId = loadMsgList.last().id
                }

            } while (larger)

            val canLoadMore = msgList.size > (count - 1)

            // Truncation keeps the first count items, which after prepending come from the latest
            // pages. Send-failed messages are removed afterwards, so the list can be shorter than
            // count while canLoadMore is true.
            Pair(msgList.subList(0, count.coerceAtMost(msgList.size)).filter { !it.isSendFail() }, canLoadMore)
        }


    }

    /**
     * Share-mode variant of findMessageListByIdRange, with the same flagging, id check and prepend
     * order as findShareChatMsgList.
     */
    suspend fun findShareChatMsgListByIdRange(
        chatWith: String,
        startMsgId: String,
        count: Int = DEFAULT_CHAT_TYPE,
        selectedId: String? = "",
        sceneId: String = "0",
        chatType: Int = 1
    ): Pair<List<BaseMessage>, Boolean> {

        return withContext(Dispatchers.IO) {
            val msgList = mutableListOf<BaseMessage>()

            val msgList2 = mutableListOf<BaseMessage>()

            val filterMsgList = mutableSetOf<String?>()

            var xMsgId = startMsgId

            var isLoadMore = false

            do {

                var larger = false
                val loadMsgList =
                    PhotonIMDatabase.getInstance()
                        .findMessageListByIdRange(chatType, chatWith, xMsgId, true, false, count) ?: emptyList()

                val toBaseMessage = loadMsgList.map {

                    var baseMessage = MessageConverterProxy.toBaseMessage(it)

                    if (baseMessage is BaseItem) {

                        baseMessage.isShareMsg = true

                        if (baseMessage.id == selectedId) {

                            baseMessage.isShareSelected = true
                        }
                    }

                    baseMessage

                }

                val msgList3 = toBaseMessage.filter { it is BaseItem }.filter { (it as BaseItem).sceneId == sceneId }

                msgList3.forEach {

                    if (filterMsgList.add(it.id)) {

                        if (isLoadMore) {
                            msgList2.add(it)
                        } else {
                            msgList.add(it)
                        }

                    }
                }

                // Messages from follow-up pages go in front of those already collected
                if (isLoadMore) {
                    val list = mutableListOf<BaseMessage>().apply {

                        addAll(msgList2)
                        addAll(msgList)

                    }

                    msgList.clear()

                    msgList.addAll(list)

                    msgList2.clear()

                }

                // Same continuation rule as the other find methods, applied to the merged list.
                if (msgList.size < count && loadMsgList.size != msgList3.size && loadMsgList.size > count - 1) {

                    larger = true
                }

                isLoadMore = larger

                if (loadMsgList.isNotEmpty()) {
                    xMsgId = loadMsgList.last().id
                }

            } while (larger)

            val canLoadMore = msgList.size > (count - 1)

            // As in findShareChatMsgList, canLoadMore is computed before send-failed messages are
            // filtered out.
            Pair(msgList.subList(0, count.coerceAtMost(msgList.size)).filter { !it.isSendFail() }, canLoadMore)
        }


    }


    /**
     * Loads with an empty anchor and Int.MAX_VALUE as the limit and returns the size of what comes
     * back; a null result gives 0.
     */
    fun countHistoryMessages(chatWith: String, chatType: Int = 1): Int {
        val messages = PhotonIMDatabase.getInstance()
            .loadHistoryMessage(chatType, chatWith, "", Int.MAX_VALUE)

        return messages?.loadMsgList?.size ?: 0
    }

    fun isHistoryEmpty(chatWith: String, chatType: Int = 1): Boolean {

        val db = PhotonIMDatabase.getInstance()
        // A limit of 1 is enough to tell whether anything comes back.
        val loadHistoryMessage = db.loadHistoryMessage(chatType, chatWith, "", 1)

        return (loadHistoryMessage?.loadMsgList?.size ?: 0) == 0
    }

    /**
     * Fetches with msg.id as the anchor, the flags false and true, and no limit, then deletes each
     * returned message except those skipped below. The lookup uses msg.chatType and msg.chatWith,
     * while the delete uses msg.chatWith and the chatType argument.
     */
    fun deleteMessagesAround(msg: BaseMessage, chatType: Int = 1, excludeOriginals: Boolean = false) {

        val getSimMessagesBodyInfo =
            PhotonIMDatabase.getInstance().findMessageListByIdRange(msg.chatType, msg.chatWith, msg.id, false, true, Int.MAX_VALUE)
                ?: emptyList<PhotonIMMessage>()

        val deleteList = mutableListOf<PhotonIMMessage>()

        for (item in getSimMessagesBodyInfo) {

            // Custom messages (messageType 1) with arg1 3003 are kept, whatever excludeOriginals
            // is.
            if (item.messageType == 1) {

                val body = item.body as? PhotonIMCustomBody

                if (body != null && body.arg1 == 3003) {
                    continue
                }

            }

            // With excludeOriginals, custom messages with arg1 5002 are kept only when their JSON
            // data names msg.id as originImMsgId.
            if (excludeOriginals && item.messageType == 1) {

                val body = item.body as? PhotonIMCustomBody

                if (body != null && body.arg1 == 5002) {

                    // A parse failure yields null, which does not match a non-null msg.id, so such
                    // an item is deleted.
                    val originMsgId = runCatching {

                        val gson = Gson()

                        gson.fromJson(String(((item.body as PhotonIMCustomBody).data)), MoreMessagePicData::class.java)?.originImMsgId

                    }.getOrNull()

                    if (originMsgId == msg.id) {

                        continue
                    }
                }
            }

            deleteList.add(item)

        }

        // All collected ids go to deleteMessages in one call, and an empty list is still passed
        // on.
        deleteMessages(msg.chatWith, deleteList.map { it1 -> it1.id }, chatType)

    }

    /**
     * Converts the message to a PhotonIMMessage, then inserts or updates it.
     */
    fun saveMessage(message: BaseMessage) {

        PhotonIMDatabase.getInstance().saveOrUpdateMessage(MessageConverterProxy.toPhotonMessage(message))
    }

    fun saveMessages(message: List<PhotonIMMessage>, chatWith: String) {

        // The batch is always stored with chat type 1.
        PhotonIMDatabase.getInstance().saveOrUpdateMessageBatch(1, chatWith, message)

    }
}
