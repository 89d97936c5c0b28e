/*
 * Fetches a voice clip for a chat message, either its normal voice or a character's opening-line
 * voice. An empty gotoUrl stores the voice and reports it on the main thread; any other value
 * sends the user to that URL instead.
 */
package chat.viewmodel

import android.app.Activity
import android.text.TextUtils
import app.chat.message.FlowTextMessage
import com.talvetra.miraimind.message.bean.VoiceApiBean
import common.parseGotoUrl
import app.message.db.MessageDBHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lifecycle2.AppStatusLifecycle
import app.analytics.PageRouter

/**
 * 获取音频文件
 *
 * 故事角色开场白获取音频
 * @param message
 * @param showToAvatar
 */
suspend fun MessageChatViewModel.getAudioMediaCoroutine(
    message: FlowTextMessage,
    chatId: String,
    showToAvatar: String,
    setMessageListener: ((messageId: String) -> Boolean)?,
    payForJump: () -> Unit,
    updateChatCallback: (VoiceApiBean?) -> Unit
) {
    // Opening-line messages use a request keyed by chat id and role id. Every other message is
    // fetched by its own id.
    val bean: VoiceApiBean = if (!message.isHelloText()) {
        this.repository.getMessageVoice(
            message.id, showToAvatar, message.chatType, -1
        )
    } else {
        // 角色开场白
        val roleId = message.extra["role_id"] as String?
        val id: String? = if (!roleId.isNullOrEmpty()) {
            // The message text is sent as the id only when a role id is present; otherwise null is
            // passed.
            message.text
        } else {
            null
        }
        this.repository.getHelloVoice(chatId, roleId, id)
    }

    if (TextUtils.isEmpty(bean.gotoUrl)) {
        setVoiceId(bean.voiceId)
        message.voiceUrl = bean.voice
        if (!message.isHelloText()) {
            // Opening lines are never saved. Other messages are saved unless a listener exists and
            // returns false for the message id.
            if (setMessageListener == null || setMessageListener(message.id)) {
                MessageDBHelper.saveMessage(message)
            }
        }
        withContext(Dispatchers.Main) {
            updateChatCallback(bean)
        }
    } else {
        withContext(Dispatchers.Main) {
            // If no activity is in front, neither payForJump nor navigation runs.
            val activity: Activity = AppStatusLifecycle.getTopActivity() ?: return@withContext
            payForJump()
            // 跳转网址
            PageRouter.navigateTo(activity, parseGotoUrl(bean.gotoUrl))
        }
    }
}
