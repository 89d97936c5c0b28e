/*
 * Holds a callback and its VoiceApiBean, and run passes that bean to it.
 */
package chat.viewmodel

import com.talvetra.miraimind.message.bean.VoiceApiBean

class AudioMediaCallbackLambda(private val callback: (VoiceApiBean) -> Unit, private val bean: VoiceApiBean) {
    fun run() = callback(bean)
}
