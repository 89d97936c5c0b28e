/*
 * Wraps the voice call endpoints of the API service obtained from NetLib. Each suspend method
 * packs its arguments into a map, wraps the map in CommonParam, calls the matching endpoint and
 * passes the result through getDataOrThrow. The service is the only field.
 */
package voicecall

import app.net4.getDataOrThrow
import com.dd.base.CommonParam
import com.talvetra.miraimind.voicecall.bean.VoiceCallLeftTimeBean
import com.talvetra.miraimind.voicecall.bean.VoiceCallPrepareBean
import app.netlib.NetLib

class VoiceCallRepository {
    //通话多个接口
    @JvmField
    val api = NetLib.getService(com.talvetra.miraimind.voicecall.api.VoiceCallApi::class.java)

    //获取数据
    suspend fun getVoiceCallData(
        botId: String,
        source: String,
        roleId: String = ""
    ): VoiceCallPrepareBean {
        val params = mutableMapOf(
            "botId" to botId,
            "source" to source
        )
        // roleId is sent only when it is non-empty, so the default empty string leaves the key out
        // of the request.
        if (roleId.isNotEmpty()) {
            params["roleId"] = roleId
        }
        val commonParam = CommonParam(params)
        return api.getVoiceCallData(commonParam).getDataOrThrow()
    }

    //获取剩余通话时长
    suspend fun getVoiceCallLeftTime(): VoiceCallLeftTimeBean {
        val commonParam = CommonParam(emptyMap())
        return api.getVoiceCallLeftTime(commonParam).getDataOrThrow()
    }

    //结束通话
    suspend fun endCallUpload(
        conversationId: String,
        lastMsgText: String,
        lastSentenceId: Int
    ) {
        // lastSentenceId stays an Int here, so this map mixes value types, unlike the String-only
        // map in getVoiceCallData.
        val params = mapOf(
            "conversationId" to conversationId,
            "lastSentenceId" to lastSentenceId,
            "lastMsgText" to lastMsgText
        )
        val commonParam = CommonParam(params)
        api.endCallUpload(commonParam).getDataOrThrow()
    }

    //退出页面
    suspend fun finishPageUpload(conversationId: String) {
        val params = mapOf(
            "conversationId" to conversationId
        )
        val commonParam = CommonParam(params)
        api.finishPageUpload(commonParam).getDataOrThrow()
    }
}
