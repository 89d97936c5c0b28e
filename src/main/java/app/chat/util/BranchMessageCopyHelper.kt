/*
 * Copies the messages of one scene in a source conversation, up to and including a branch message,
 * into a branch session. copyMessagesThroughBranchPoint reads the branch message's time and walks
 * the source history page by page. It filters each message, turns kept ones into renamed clones
 * with buildBranchMessage, and saves them through MessageDBHelper in sorted batches.
 * isPendingPicture keeps picture messages that are not fully ready out of the copy, and
 * deriveMessageId gives each clone an id ending in the branch suffix.
 */
package app.chat.util

import app.log.Logger
import app.message.db.MessageDBHelper
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.google.gson.Gson
import com.talvetra.miraimind.message.msg.message.MessagePicData
import com.talvetra.miraimind.message.msg.message.MoreMessagePicData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BranchMessageCopyHelper {

    private const val TAG = "BranchMessageCopyHelper"
    /**
     * Number of messages gathered before each save; a final partial batch is saved after paging
     * ends.
     */
    internal const val BATCH_SIZE = 100
    internal const val PAGE_SIZE = 100
    /**
     * Caps the old-to-new id log lines per call; copying continues past the cap.
     */
    internal const val MAX_LOGGED_COPIES = 80

    private const val LIKE_STATUS_KEY = "like_status"

    suspend fun copyMessagesThroughBranchPoint(
        source: String,
        sceneId: String,
        branchMsgId: String,
        branchSessionId: String,
        msgIdSuffix: String,
    ) = withContext(Dispatchers.IO) {
        val anchorMessage = MessageDBHelper.findMessage2(source, branchMsgId)
        if (anchorMessage == null) {
            Logger.debug(
                TAG,
                "branch anchor not found, skip copy. source=$source branchMsgId=$branchMsgId"
            )
            return@withContext
        }
        // Only messages older than this time, plus the branch message itself, are copied.
        val anchorTime = anchorMessage.time
        Logger.debug(
            TAG,
            "start copy branch messages. source=$source sceneId=$sceneId branchMsgId=$branchMsgId anchorTime=$anchorTime branchSessionId=$branchSessionId"
        )
        // Empty means the first page; afterwards it holds the last id of the previous page, and
        // seenAnchors ends paging if an id repeats.
        var currentAnchorId = ""
        val seenAnchors = hashSetOf<String>()
        var copiedCount = 0
        var foundBranchMessage = false
        var loggedCopyCount = 0
        val batchMessages = mutableListOf<PhotonIMMessage>()
        while (true) {
            val result = PhotonIMDatabase.getInstance().loadHistoryMessage(
                1,
                source,
                currentAnchorId,
                PAGE_SIZE,
            )
            val list = result?.loadMsgList ?: emptyList()
            if (list.isEmpty()) {
                break
            }
            for (oldMessage in list) {
                // A message with the anchor id is skipped so it is not copied again from the next
                // page.
                if (currentAnchorId.isNotEmpty() && oldMessage.id == currentAnchorId) {
                    continue
                }
                // Messages with no extra map or no arg2 entry count as scene "0".
                val messageSceneId = oldMessage.extra?.getOrDefault("arg2", "0") ?: "0"
                if (messageSceneId != sceneId) {
                    continue
                }
                if (oldMessage.status == 3) {
                    continue
                }
                if (isPendingPicture(oldMessage)) {
                    continue
                }
                // Set before the time checks, so it records that the branch message was seen in
                // this scene with a status other than 3 and no pending picture.
                if (oldMessage.id == branchMsgId) {
                    foundBranchMessage = true
                }
                val messageTime = oldMessage.time
                if (messageTime > anchorTime) {
                    continue
                }
                // Example with anchorTime 1000: time 999 is copied, 1001 is skipped, and 1000 is
                // copied only for the branch message id.
                if (messageTime == anchorTime && oldMessage.id != branchMsgId) {
                    continue
                }
                val newMessage = buildBranchMessage(oldMessage, source, branchSessionId, msgIdSuffix)
                batchMessages.add(newMessage)
                copiedCount++
                if (loggedCopyCount < MAX_LOGGED_COPIES) {
                    Logger.debug(
                        TAG,
                        "branch copy msgId map old=${oldMessage.id}, new=${newMessage.id}, time=${oldMessage.time}"
                    )
                    loggedCopyCount++
                }
                if (batchMessages.size >= BATCH_SIZE) {
                    // Each batch is saved newest first, with ties broken by id in descending
                    // order.
                    val sortedBatchMessages = batchMessages.sortedWith(
                        compareByDescending<PhotonIMMessage> { it.time }.thenByDescending { it.id }
                    )
                    MessageDBHelper.saveMessages(ArrayList(sortedBatchMessages), branchSessionId)
                    batchMessages.clear()
                }
            }
            val nextAnchorId = list.lastOrNull()?.id ?: ""
            // An empty id would restart from the first page and an unchanged one would reload the
            // same page, so either ends paging.
            if (nextAnchorId.isEmpty() || nextAnchorId == currentAnchorId) {
                break
            }
            if (!seenAnchors.add(nextAnchorId)) {
                Logger.debug(
                    TAG,
                    "stop copy by anchor cycle. source=$source branchMsgId=$branchMsgId currentAnchor=$currentAnchorId nextAnchor=$nextAnchorId"
                )
                break
            }
            currentAnchorId = nextAnchorId
        }
        if (batchMessages.isNotEmpty()) {
            val sortedBatchMessages = batchMessages.sortedWith(
                compareByDescending<PhotonIMMessage> { it.time }.thenByDescending { it.id }
            )
            MessageDBHelper.saveMessages(ArrayList(sortedBatchMessages), branchSessionId)
        }
        // All batches are already saved at this point; the flag only chooses which closing log
        // line is written.
        if (!foundBranchMessage) {
            Logger.debug(TAG, "branch message not found, skip copy. msgId=$branchMsgId")
            return@withContext
        }
        Logger.debug(
            TAG,
            "branch copy finished. copiedCount=$copiedCount source=$source branchSessionId=$branchSessionId anchorMsgId=$branchMsgId"
        )
    }

    private fun buildBranchMessage(
        message: PhotonIMMessage,
        source: String,
        chatWith: String,
        msgIdSuffix: String,
    ): PhotonIMMessage {
        val gson = Gson()
        // The JSON round trip gives a separate message object, but the body is then taken by
        // reference from the original, so both messages share it.
        val cloned = gson.fromJson(gson.toJson(message), PhotonIMMessage::class.java).apply {
            body = message.body
            id = deriveMessageId(message.id, msgIdSuffix)
            this.chatWith = chatWith
            if (from == source) {
                from = chatWith
            }
            if (to == source) {
                to = chatWith
            }
            // toMutableMap copies the map, so removing the like status leaves the original
            // message's extra unchanged.
            extra = extra?.toMutableMap()?.apply {
                remove(LIKE_STATUS_KEY)
            }
        }
        return cloned
    }

    private fun isPendingPicture(message: PhotonIMMessage): Boolean {
        return when (message.messageType) {
            1 -> {
                val body = message.body as? PhotonIMCustomBody ?: return false
                when (body.arg1) {
                    5001 -> {
                        // Data that cannot be parsed counts as pending, so the message is left
                        // out.
                        val messagePicData = runCatching {
                            Gson().fromJson(String(body.data, Charsets.UTF_8), MessagePicData::class.java)
                        }.getOrNull() ?: return true
                        messagePicData.status != "1"
                    }
                    5002 -> {
                        val messagePicData = runCatching {
                            Gson().fromJson(String(body.data, Charsets.UTF_8), MoreMessagePicData::class.java)
                        }.getOrNull() ?: return true
                        (messagePicData.images ?: emptyList()).any {
                            it.status != "1"
                        }
                    }
                    else -> {
                        false
                    }
                }
            }
            else -> {
                false
            }
        }
    }

    /**
     * Drops everything from the first '#' on, then appends the suffix: "abc#old" with "s2" gives
     * "abc#s2", and "abc" also gives "abc#s2", so copying a copy never stacks suffixes.
     */
    fun deriveMessageId(originalMsgId: String, msgIdSuffix: String): String {
        return "${originalMsgId.substringBefore('#')}#$msgIdSuffix"
    }
}
