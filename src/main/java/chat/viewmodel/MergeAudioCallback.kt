package chat.viewmodel

import com.talvetra.miraimind.message.bean.VoiceApiBean

/**
 * 合并音频 callback
 *
 * @param updateChatCallback
 * @param voiceApiBean
 */
suspend fun mergeAudioCallback(updateChatCallback: (VoiceApiBean?) -> Unit, voiceApiBean: VoiceApiBean?) {
    // Passes the bean through unchanged; null is forwarded as is.
    updateChatCallback(voiceApiBean)
}
