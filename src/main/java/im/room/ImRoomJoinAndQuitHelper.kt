/*
 * Keeps at most one join session and one quit session for IM rooms, creating a fresh helper for
 * each request. Starting a join sets cancelled on the previous join session. Any quit request does
 * the same to the pending join before starting its own session. Failures in either path are logged
 * with their stack trace and reported through EventTracker. They are rethrown only when
 * CylaRaSDK.config.isDebug is set.
 */
package im.room

import android.util.Log
import app.params.EventParams
import app.log3.EventTracker
import app.log.Logger
import cylara.CylaRaSDK
import com.talvetra.android.audio_room_link.statistics.Biz

object ImRoomJoinAndQuitHelper {

    private var joinSession: CosmosImJoinRoomHelper? = null
    private var quitSession: CosmosImQuitRoomHelper? = null

    /**
     * Read when joinRoom or quitRoom runs and passed to the new session, so assigning a listener
     * later does not reach a session already started.
     */
    var joinListener: JoinCallback? = null
    var quitListener: QuitCallback? = null

    fun joinRoom(roomId: String?, autoJoin:Boolean = false) {
        try {
            if (!roomId.isNullOrEmpty()){
                joinSession?.cancelled = true
                joinSession = CosmosImJoinRoomHelper()
                joinSession?.joinRoom(roomId, CylaRaSDK.config.configuration.joinIMTimeout, joinListener, autoJoin)
            }
        } catch (e: Throwable) {
            val msg = Log.getStackTraceString(e)
            Logger.log("action:\n$msg")
            EventTracker.create("yo")
                .type(Biz.Exception.value)
                .append(EventParams.stack(msg))
                .append(EventParams.message(e.message))
                .append(EventParams.extra(""))
                .commit()
            if (CylaRaSDK.config.isDebug) throw e
        }
    }

    fun quitRoom(roomId: String?) {
        try {
            // The pending join is cancelled even when roomId is null or empty, in which case no
            // quit session starts.
            joinSession?.cancelled = true
            if (!roomId.isNullOrEmpty()) {
                quitSession?.cancelled = true
                quitSession = CosmosImQuitRoomHelper()
                quitSession?.quitRoom(roomId, CylaRaSDK.config.configuration.quitIMTimeout, quitListener)
            }
        } catch (e: Throwable) {
            val msg = Log.getStackTraceString(e)
            Logger.log("action:\n$msg")
            EventTracker.create("yo")
                .type(Biz.Exception.value)
                .append(EventParams.stack(msg))
                .append(EventParams.message(e.message))
                .append(EventParams.extra(""))
                .commit()
            if (CylaRaSDK.config.isDebug) throw e
        }
    }
}
