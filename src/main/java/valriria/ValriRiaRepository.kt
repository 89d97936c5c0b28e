/*
 * Loads the selected chat card for a bot: botId and source go into a CommonParam for the network
 * service's getSelectCard call, and only the response's data is returned.
 */
package valriria

import app.netlib.NetLib
import com.dd.base.CommonParam
import com.talvetra.miraimind.message.api.MessageChatApi
import com.talvetra.miraimind.message.bean.ChatSelectCardBean

class ValriRiaRepository {

    suspend fun getSelectedCard(botId: String, source: String): ChatSelectCardBean {
        // The service is looked up again on each call rather than kept in a field.
        val service = NetLib.getService(MessageChatApi::class.java)
        val param = CommonParam(
            mapOf(
                "botId" to botId,
                "source" to source,
            )
        )
        return service.getSelectCard(param).data
    }
}
