/*
 * Declares what the chat module exposes to other code: opening a chat by user id, by session with
 * a display mode, or from a URL, plus an availability check and a visibility toggle. A display
 * mode can be given as an Int or as a ShowMode. ChatSession gives a session's id, name, group
 * flag, peer and an optional ChatEditNotice.
 */
package com.talvetra.android.router.momo.business.message

import android.content.Context
import com.talvetra.android.router.momo.bean.IUser
import java.io.Serializable

/**
 *  聊天模块对外接口
 */
interface ChatRouter {

    fun openChat(context: Context, userId: String?)

    fun isChatAvailable(): Boolean

    fun startChat(context: Context, sessionId: String?, sessionName: String?, mode: Int, directToSend: Boolean)

    fun startChatWithMode(context: Context, sessionId: String?, sessionName: String?, showMode: ShowMode?,
                          directToSend: Boolean)

    fun setChatVisible(visible: Boolean)

    fun openChatFromLink(context: Context, url: String)

    companion object {

        // These values match the ordinals of the ShowMode entries with the same suffix, e.g.
        // MODE_HALF = 1 = SHOW_MODE_HALF.ordinal.
        const val MODE_FULL = 0
        const val MODE_HALF = 1
        const val MODE_GREET_HALF = 2
    }

    enum class ShowMode {
        SHOW_MODE_FULL,
        SHOW_MODE_HALF,
        SHOW_MODE_GREET_HALF
    }

    interface ChatSession {

        fun getSessionId(): String?
        fun isGroupChat(): Boolean
        fun getSessionName(): String?
        fun getEditNotice(): ChatEditNotice?
        fun getPeer(): IUser?

    }

    /**
     * Serializable, so an instance can be put into an Intent or Bundle. Every field is mutable and
     * starts as a common, valid, non-video, unsent notice.
     */
    class ChatEditNotice : Serializable {

        var fromType: Int = NOTICE_TYPE_COMMON
        var isValid: Boolean = true
        var desc: String? = null
        var originId: String? = null
        var forwardInfo: String? = null
        var isVideo: Boolean = false
        var isSend: Boolean = false
        var imageUrl: String? = null
        var title: String? = null

        companion object {
            const val NOTICE_TYPE_COMMON: Int = 0
        }

    }
}
