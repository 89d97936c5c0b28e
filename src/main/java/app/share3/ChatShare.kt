/*
 * Sends a chat share to ChatShareActivity, passing ids from ChatShareData, then logs a "chat"
 * click and reports completion; isAvailable always returns false.
 */
package app.share3

import android.app.Activity
import com.talvetra.miraimind.message.activity.ChatShareActivity
import com.talvetra.miraimind.share.bean.ChatShareData
import com.talvetra.miraimind.share.bean.ShareData

class ChatShare : BaseShareChannel() {

    override fun isAvailable(): Boolean = false

    override fun copyLink(activity: Activity, data: ShareData, onComplete: ((Any?) -> Unit)?) {
        super.copyLink(activity, data, onComplete)
        val chatShareData = data as ChatShareData
        // Null ids and texts are passed as empty strings, and a null hasShowIntro defaults to
        // true.
        ChatShareActivity.start(
            activity,
            chatShareData.chatId ?: "",
            chatShareData.sceneId ?: "",
            chatShareData.messageId ?: "",
            chatShareData.selectMsgPos,
            chatShareData.helloText ?: "",
            chatShareData.hasShowIntro ?: true
        )
        logClick("chat", chatShareData.source.orEmpty(), chatShareData.shareId ?: "")
        onComplete?.invoke(null)
    }
}
