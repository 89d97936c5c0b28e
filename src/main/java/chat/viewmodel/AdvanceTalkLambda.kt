/*
 * Holds a callback and its ChatTipsLockBean, and run passes that bean to it.
 */
package chat.viewmodel

import com.talvetra.miraimind.message.bean.ChatTipsLockBean

class AdvanceTalkLambda(private val callback: (ChatTipsLockBean) -> Unit, private val bean: ChatTipsLockBean) {
    fun run() = callback(bean)
}
