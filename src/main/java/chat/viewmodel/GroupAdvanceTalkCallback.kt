package chat.viewmodel

import com.talvetra.miraimind.message.bean.ChatTipsLockBean

/**
 * 群提前发言 callback
 *
 * @param lockCallback
 * @param chatTipsLockBean
 */
suspend fun groupAdvanceTalkCallback(
    lockCallback: (ChatTipsLockBean?) -> Unit,
    chatTipsLockBean: ChatTipsLockBean?
) {
    // Forwards the lock bean, which may be null, to the caller.
    lockCallback(chatTipsLockBean)
}
