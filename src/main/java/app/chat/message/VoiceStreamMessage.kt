/*
 * Holds the voice playback, reply and rewrite fields shared by streamed messages, and keeps a like
 * status in the extra map. updateLikeStatus writes into extra and then saves the whole map to the
 * PhotonIM database, keyed by chatWith and id. Both must be set before it is called. getLikeStatus
 * returns "" when no status is stored.
 */
package app.chat.message

import com.galravan.photon.im.PhotonIMDatabase

/**
 * Message with voice playback info and a like status kept in the extra map.
 */
open class VoiceStreamMessage : AbstractSelectableItem() {

    var voiceUrl: String? = null

    var replyUserMsgId: String? = null

    var voiceTimeLength: Int = 0

    var streamSeq: Int = 0

    var hasReWrite: Boolean = false

    var voiceType: Int = 0

    var supportVoice: Int = 1

    override fun getMessageType(): Int {
        return 1
    }

    fun copyFrom(copyMsg: VoiceStreamMessage) {
        extra = copyMsg.extra
        voiceUrl = copyMsg.voiceUrl
    }

    companion object {
        const val LIKE_NONE = 0
        const val LIKE_LIKED = 1
        const val LIKE_DISLIKED = 2

        const val LIKE = "like"
        const val DISLIKE = "dislike"
    }

    fun updateLikeStatus(likeStatus: String) {
        extra["like_status"] = likeStatus
        // The first argument is fixed at 1, and the entire extra map is written, not just the like
        // key.
        PhotonIMDatabase.getInstance().updateMessageExtra(1, chatWith, id, extra)
    }

    fun getLikeStatus(): String {
        return extra["like_status"] ?: ""
    }
}
