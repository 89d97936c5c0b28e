/*
 * Wraps SessionApi calls for the session list, novel session info, notices, evaluation results,
 * renaming, pinning, unpinning and deletion. Each method gets the service from NetLib.getService
 * and packs its arguments into a CommonParam map under the key names the endpoint expects. It then
 * awaits the suspend call and returns whatever ApiResponses.unwrap yields for that response. The
 * class keeps no fields, so calls share no state and need no set order.
 */
package session.repository

import com.dd.base.CommonParam
import com.talvetra.miraimind.message.session.repository.SessionApi
import app.net4.ApiResponses
import app.netlib.NetLib

class SessionRepository {
    /**
     * The page size is fixed at 200 whatever the caller wants. transmit and type are forwarded
     * unchanged, and type defaults to "1".
     */
    suspend fun getSessionList(transmit: String = "", type: String = "1") =
        ApiResponses.unwrap(
            NetLib.getService(SessionApi::class.java)
                .getSessionList(
                    CommonParam(
                        mapOf(
                            "transmit" to transmit,
                            "count" to 200,
                            "type" to type
                        )
                    )
                )
        )

    suspend fun getNovelSessionInfo(novelId: String) =
        ApiResponses.unwrap(
            NetLib.getService(SessionApi::class.java)
                .getNovelSessionInfo(
                    CommonParam(
                        mapOf("novelId" to novelId)
                    )
                )
        )

    /**
     * Sends no arguments, because CommonParam wraps an empty map. getEvaluationResult and
     * getNoticeInfoResult do the same.
     */
    suspend fun checkSendContinueChatInterruptNotice() =
        ApiResponses.unwrap(
            NetLib.getService(SessionApi::class.java)
                .checkSendContinueChatInterruptNotice(CommonParam(emptyMap()))
        )


    suspend fun getEvaluationResult() =
        ApiResponses.unwrap(
            NetLib.getService(SessionApi::class.java)
                .getEvaluationResult(CommonParam(emptyMap()))
        )

    suspend fun getNoticeInfoResult() =
        ApiResponses.unwrap(
            NetLib.getService(SessionApi::class.java)
                .getNoticeInfoResult(CommonParam(emptyMap()))
        )

    /**
     * Sends the id under "botSessionId", whereas the pin, unpin and delete calls below send it as
     * "remoteId".
     */
    suspend fun setSessionName(sessionId: String, name: String) =
        ApiResponses.unwrap(
            NetLib.getService(SessionApi::class.java)
                .setSessionName(
                    CommonParam(
                        mapOf(
                            "botSessionId" to sessionId,
                            "sessionName" to name
                        )
                    )
                )
        )


    /**
     * Unpinning, pinning and deletion all build the same one-entry map {"remoteId": sessionId} and
     * differ only in the SessionApi method they call.
     */
    suspend fun sessionUnTop(sessionId: String) =
        ApiResponses.unwrap(
            NetLib.getService(SessionApi::class.java)
                .sessionUnTop(
                    CommonParam(
                        mapOf("remoteId" to sessionId)
                    )
                )
        )

    suspend fun sessionOnTop(sessionId: String) =
        ApiResponses.unwrap(
            NetLib.getService(SessionApi::class.java)
                .sessionOnTop(
                    CommonParam(
                        mapOf("remoteId" to sessionId)
                    )
                )
        )

    /**
     * Calls sessionDelete on SessionApi with the same "remoteId" map.
     */
    suspend fun sessionDelete(sessionId: String) =
        ApiResponses.unwrap(
            NetLib.getService(SessionApi::class.java)
                .sessionDelete(
                    CommonParam(
                        mapOf("remoteId" to sessionId)
                    )
                )
        )
}
