/*
 * Joins and leaves audio rooms and forwards their events: it builds the API service and IM
 * callbacks from the CylaRaSDK config, sends room, RTC, status and named events to registered
 * RoomListeners on the UI thread, and runs each room request in a coroutine that passes a Result2
 * to a reducer supplied by the caller. initialize has to run first, because apiService, roomApi
 * and imService are lateinit and most other members read them. joinRoom releases any old
 * keep-alive session, notifies imService, fetches the room detail, then starts the IM session
 * service and a KeepAliveThread bound to the room id and token. Leaving goes through doQuitRoom on
 * the UI thread: after an explicit quit, after IM join retries run out, or from quitRoom and
 * disbandRoom. doQuitRoom stops the session and IM service and clears the shared CMRoomInfoHelper
 * and CMRoomMembersHelper state.
 */
package com.talvetra.android.audio_room_biz.manager

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import cylara.CylaRaSDK
import com.galravan.photon.im.PhotonIMClient
import com.talvetra.android.audio_room_biz.api.CMRoomApiService
import com.talvetra.android.audio_room_biz.api.CMRoomDetail
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_biz.entity.CMHasRoomStatusInfoResponse
import com.talvetra.android.audio_room_biz.entity.RoomChannelRefreshTokenResponse
import com.talvetra.android.audio_room_link.im.CosmosImSessionService
import com.talvetra.android.audio_room_link.statistics.Biz
import im.room.ImRoomJoinAndQuitHelper
import im.room.JoinCallback
import im.room.QuitCallback
import im.room.RoomJoinQuitCallback
import room.keepalive.KeepAliveThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import rtc.events.NamedEvent
import rtc.events.RoomListener
import linkevent.RoomStatus
import rtc.events.RtcEvent
import app.log.Logger
import app.async.Result2
import app.async.ResultListener
import app.async.RoomApi
import app.cylara.api.CylaRaApiImpl
import chat.room.event.RoomEvent
import app.params.EventParams
import app.log3.EventTracker
import app.util3.StringUtils
import app.util4.runOnUiThread
import app.async.Result2.Failure
import app.async.Result2.Success
import app.async.safeFlow
import app.util4.GsonProvider
import com.google.gson.reflect.TypeToken
import kotlin.jvm.functions.Function1
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope as CoroutineScope2

/**
 * 语音房间连麦SDK集成入口类
 */
object CMRoomLinkManager : PhotonIMClient.PhotonIMMessageReceiver() {
    /**
     * Default scope for every request helper below. The SupervisorJob keeps one failed request
     * from cancelling the others. Dispatchers.Main.immediate runs launched work on the main
     * thread, and runs it straight away when the launch already happens on the main thread.
     */
    var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Typed request wrapper built over roomApi in initialize. The inline request helpers call it
     * and cast its Result2 to the caller's T.
     */
    lateinit var apiService: CMRoomApiService
    /**
     * The raw requests under apiService: CylaRaSDK.config.apiService, else CylaRaApiImpl.
     */
    lateinit var roomApi: RoomApi
    /**
     * Receives the room id through onSuccess when a join starts and through onFailure during
     * teardown. In initialize it comes from CylaRaSDK.config.imService, else RoomJoinQuitCallback.
     */
    lateinit var imService: ResultListener
    /**
     * A copy-on-write list, so a listener that adds or removes listeners while an event is being
     * dispatched does not break the forEach loops below; each dispatch iterates a snapshot.
     */
    val listeners: MutableList<RoomListener> = CopyOnWriteArrayList()
    /**
     * Keep-alive thread for the current room and token. Only ensureRoomSession sets it, and
     * releaseCurrentSession stops it and sets it back to null.
     */
    var currentSession: KeepAliveThread? = null

    /**
     * The callback is posted through runOnUiThread, so every listener receives the
     * event on the UI thread whichever thread calls this.
     */
    @UiThread
    fun postMessageToListeners(
        type: RtcEvent,
        map: Map<String, Any?>? = null
    ) = runOnUiThread {
        // The type and map are passed unchanged to each listener, in the order the listeners were
        // registered.
        listeners.forEach {
            it.onRtcEvent(type, map)
        }
    }

    /**
     * Sends a room status change, such as IMReady from joinRoomListener, to each listener's
     * onStatusEvent, posted to the UI thread like postMessageToListeners.
     */
    @UiThread
    fun postRoomEvent(
        type: RoomStatus,
        map: Map<String, Any?>?
    ) = runOnUiThread {
        listeners.forEach {
            it.onStatusEvent(type, map)
        }
    }

    /**
     * Sends a chat-room RoomEvent to each listener's onRoomEvent, posted to the UI thread.
     */
    @UiThread
    fun postEvent(
        type: RoomEvent,
        map: Map<String, Any?>?
    ) = runOnUiThread {
        listeners.forEach {
            it.onRoomEvent(type, map)
        }
    }

    /**
     * Sends a NamedEvent to each listener's onNamedEvent. Despite the name, it carries join
     * failures and profile failures as well as quits.
     */
    @UiThread
    fun postQuitEvent(
        type: NamedEvent,
        map: Map<String, Any?>?
    ) = runOnUiThread {
        listeners.forEach {
            it.onNamedEvent(type, map)
        }
    }

    /**
     * IM 进房结果回调
     */
    var joinRoomListener: JoinCallback = object : JoinCallback {
        // ImRoomJoinAndQuitHelper calls this with the outcome of an IM join attempt, after
        // initialize has installed it as joinListener.
        override fun onJoinResult(
            suc: Boolean,
            roomId: String,
            msg: String,
            isRejoin: Boolean,
            retryCount: Int,
            maxRetryWhen: Boolean
        ) {
            // A success only sends IMReady with the room id. The room state and the keep-alive
            // session are left as they are.
            if (suc) {
                Logger.log("Successfully join room $roomId")
                postRoomEvent(RoomStatus.IMReady, mapOf("suc" to suc, "roomId" to roomId))
            } else {
                Logger.log("Failed to join room $roomId")
                // While retries remain (maxRetryWhen false), listeners only hear about the failure
                // and the room stays joined locally. For example, isRejoin=true with retryCount=2
                // sends ReJoinFail with maxRetryWhen=false in the map.
                if (!maxRetryWhen) {
                    postQuitEvent(
                        if (isRejoin) NamedEvent.ReJoinFail else NamedEvent.ImJoinError,
                        mapOf(
                            "suc" to suc,
                            "roomId" to roomId,
                            "msg" to msg,
                            "retryCount" to retryCount,
                            "maxRetryWhen" to false
                        )
                    )
                } else {
                    // Once retries are exhausted, the whole local room is torn down through
                    // forceExitRoom, and the same event type and map reach listeners after the
                    // teardown work.
                    forceExitRoom(
                        if (isRejoin) NamedEvent.ReJoinFail else NamedEvent.ImJoinError,
                        mapOf(
                            "suc" to suc,
                            "roomId" to roomId,
                            "msg" to msg,
                            "retryCount" to retryCount,
                            "maxRetryWhen" to true
                        )
                    )
                }
            }
        }
    }

    var leaveRoomListener: QuitCallback = object : QuitCallback {
        // Called with the outcome of an IM quit attempt. Success and failure both send QuitIm, and
        // listeners tell them apart by the "suc" entry.
        override fun onQuitResult(suc: Boolean, roomId: String, retryCount: Int, maxRetryWhen: Boolean) {
            if (suc) {
                Logger.log("Successfully left room $roomId")
                postQuitEvent(
                    NamedEvent.QuitIm,
                    mapOf(
                        "suc" to suc,
                        "roomId" to roomId,
                        "retryCount" to retryCount
                    )
                )
            } else {
                Logger.log("Failed to leave room $roomId")
                postQuitEvent(
                    NamedEvent.QuitIm,
                    mapOf(
                        "suc" to suc,
                        "roomId" to roomId,
                        "retryCount" to retryCount,
                        "retryCount" to retryCount
                    )
                )
            }
        }
    }

    /**
     * Tears down local room state. The caller's function runs after the session and IM service are
     * stopped but before CMRoomInfoHelper is reset, so it still receives the current room id.
     * forceExitRoom depends on this to tell the server which room was left.
     */
    private fun doQuitRoom(type: NamedEvent?, function: ((String?) -> Unit)?) {
        runCatching {
            // The keep-alive thread is stopped first, so it stops running while the room state is
            // being cleared.
            releaseCurrentSession()
            // imService is lateinit, so calling doQuitRoom before initialize throws here. The
            // outer runCatching catches it and reports it, then rethrows only in debug builds.
            imService.onFailure(StringUtils.nonNull(CMRoomInfoHelper.roomId))
            // Stops the IM session service that joinRoom started after a successful join.
            CosmosImSessionService.stop(CylaRaSDK.appContext)
            // The caller's function has its own runCatching, so an exception there is reported but
            // does not skip the reset and member clearing below.
            runCatching {
                function?.invoke(CMRoomInfoHelper.roomId)
            }.onFailure {
                val stackTraceString = Log.getStackTraceString(it)
                Logger.log("action:\n$stackTraceString")
                EventTracker.create("yo").biz(Biz.Exception.value)
                    .add(EventParams.stack(stackTraceString))
                    .add(EventParams.message(it.message))
                    .add(EventParams.extra(""))
                    .commit()
                // Debug builds rethrow. The outer runCatching catches the rethrow, so reset and
                // clearAll are skipped in that case.
                if (CylaRaSDK.config.isDebug) throw it
            }

            // A null type, as from quitRoom and disbandRoom, resets the room info. So does a type
            // whose enabled is true. Only a type with enabled == false keeps roomId and the cached
            // detail after the teardown.
            if (type?.enabled != false) {
                CMRoomInfoHelper.reset()
                CMRoomInfoHelper.cachedRoomDetail = null
            }

            // The member cache is cleared whatever the type, even when the room info is kept.
            CMRoomMembersHelper.clearAll()
        }.onFailure {
            // Any failure in the teardown steps above is logged and sent as an exception event,
            // and it propagates only when the SDK config is in debug mode.
            val stackTraceString = Log.getStackTraceString(it)
            Logger.log("action:\n$stackTraceString")
            EventTracker.create("yo").biz(Biz.Exception.value)
                .add(EventParams.stack(stackTraceString))
                .add(EventParams.message(it.message))
                .add(EventParams.extra(""))
                .commit()
            if (CylaRaSDK.config.isDebug) throw it
        }
    }

    fun postQuitRoom(type: NamedEvent? = null, function: ((String?) -> Unit)? = null) {
        // Teardown always runs through runOnUiThread, so callers on background coroutines or IM
        // callback threads never run doQuitRoom on their own thread.
        runOnUiThread { doQuitRoom(type, function) }
    }

    /**
     * 强制退出房间
     */
    fun forceExitRoom(type: NamedEvent? = null, map: Map<String, Any?>? = null) {
        // A tracking event is committed first with the event type name, the map and the room id as
        // they were before the reset, because the reset happens later on the UI thread.
        runCatching {
            EventTracker.create("yo").biz(Biz.Common.value).action("forceExitRoom")
                .add(EventParams.message("CMQuitRoomEventType:${type?.name}"))
                .add(EventParams.data("$map"))
                .add(EventParams.roomId(CMRoomInfoHelper.roomId))
                .commit()
            // The server is told the room is left; the quit event reaches the listeners at once.
            postQuitRoom(type, function = { roomId ->
                roomId?.let { scope.launch { apiService.quitRoom(it, null) } }
                postQuitEvent(type ?: NamedEvent.CustomEvent2(""), map)
            })
        }.onFailure {
            // Failures from tracking or scheduling are reported like those in doQuitRoom and
            // rethrown only in debug builds.
            val stackTraceString = Log.getStackTraceString(it)
            Logger.log("action:\n$stackTraceString")
            EventTracker.create("yo").biz(Biz.Exception.value)
                .add(EventParams.stack(stackTraceString))
                .add(EventParams.message(it.message))
                .add(EventParams.extra(""))
                .commit()
            if (CylaRaSDK.config.isDebug) throw it
        }
    }

    fun removeListener(listener: RoomListener) {
        // Removing a listener that is not registered leaves the list unchanged.
        listeners.remove(listener)
    }

    fun hasRecordAudioPermission(): Boolean {
        // Checks the microphone permission against the SDK application context, so no Activity is
        // needed. The result is true only for PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(CylaRaSDK.appContext,
            Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Must be called once before any other member is used. sdk.start(app) comes first, because
     * apiService and imService are read from CylaRaSDK.config, which falls back to
     * CylaRaApiImpl and RoomJoinQuitCallback when unset.
     */
    fun initialize(app: Application, sdk: CylaRaSDK.Builder) {
        sdk.start(app)
        // The raw API falls back to CylaRaApiImpl when the config sets no apiService, and the
        // typed apiService always wraps whichever one was chosen.
        roomApi = CylaRaSDK.config.apiService ?: CylaRaApiImpl
        apiService = CMRoomApiService(roomApi)
        imService = CylaRaSDK.config.imService ?: RoomJoinQuitCallback
        // CMRoomMessageReceiver is handed to CylaRaSDK.addListeners so that incoming SDK messages
        // reach it.
        CylaRaSDK.addListeners(
            CMRoomMessageReceiver,
            CMRoomMessageReceiver
        )
        // The IM join and quit outcomes are routed to the two callbacks above. Until this runs, IM
        // results do not reach joinRoomListener or leaveRoomListener.
        ImRoomJoinAndQuitHelper.joinListener = joinRoomListener
        ImRoomJoinAndQuitHelper.quitListener = leaveRoomListener
    }

    /**
     * Makes sure at most one keep-alive thread is running, and that it matches the current room id
     * and the SDK token.
     */
    fun ensureRoomSession() {
        runCatching {
            // A missing room id becomes an empty string, so the emptiness check below stops a
            // session from starting.
            val roomId = CMRoomInfoHelper.roomId ?: ""
            // The token from commonInfo is what the keep-alive session stores as its userId. The
            // match check below compares it against that.
            val userId = CylaRaSDK.config.commonInfo.token
            // A live thread for the same room and token is kept as it is. For example, calling
            // this twice for room "A" with one token starts one thread only.
            if (currentSession?.isThreadAlive() == true) {
                if (TextUtils.equals(
                        currentSession?.roomId,
                        roomId
                    ) && TextUtils.equals(currentSession?.userId, userId)
                ) return
            }
            // Any other case, such as a dead thread or a room or token change, stops the old
            // session before a new one can start.
            releaseCurrentSession()
            // An empty room id or token leaves no session running, since the old one was already
            // released.
            if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId)) return
            currentSession = KeepAliveThread.startKeepAlive(roomId, userId)
        }.onFailure {
            val stackTraceString = Log.getStackTraceString(it)
            Logger.log("action:\n$stackTraceString")
            EventTracker.create("yo").biz(Biz.Exception.value)
                .add(EventParams.stack(stackTraceString))
                .add(EventParams.message(it.message))
                .add(EventParams.extra(""))
                .commit()
            if (CylaRaSDK.config.isDebug) throw it
        }
    }

    /**
     * Stops and clears the keep-alive session. If none exists it does nothing, so calling it
     * repeatedly is harmless.
     */
    fun releaseCurrentSession() {
        runCatching {
            // If stop throws, currentSession stays set and the failure is reported below.
            currentSession?.stop()
            currentSession = null
        }.onFailure {
            val stackTraceString = Log.getStackTraceString(it)
            Logger.log("action:\n$stackTraceString")
            EventTracker.create("yo").biz(Biz.Exception.value)
                .add(EventParams.stack(stackTraceString))
                .add(EventParams.message(it.message))
                .add(EventParams.extra(""))
                .commit()
            if (CylaRaSDK.config.isDebug) throw it
        }
    }

    fun addListener(listener: RoomListener) {
        // Duplicates are not filtered, so a listener added twice receives each event twice.
        listeners.add(listener)
    }

    /**
     * Joins a room in the given scope. The reducer is crossinline because it is called inside the
     * launched coroutine. Its type is the plain Result2 of the room detail, not T.
     */
    inline fun <reified T : CMApiResponseEntity<out CMRoomDetail>> joinRoom(
        roomId: String,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        detail: CMRoomDetail? = null,
        crossinline afterMediaInit: () -> Unit = {},
        crossinline reducer: (Result2<CMApiResponseEntity<out CMRoomDetail>>) -> Unit
    ) {
        scope.launch {
            // Nothing of a previous room's session carries into this join; the IM room is joined.
            releaseCurrentSession()
            imService.onSuccess(roomId)
            val result = apiService.joinRoom(roomId, detail, map)
            // A failed request sends ProfileFail to listeners. afterMediaInit and the reducer
            // still run, and no keep-alive session or IM service is started.
            if (result is Failure) postQuitEvent(NamedEvent.ProfileFail, null)
            // A joined room's detail is held before the media callback; then the IM service starts
            // and the keep-alive session is ensured for it.
            if (result is Success) CMRoomInfoHelper.roomDetail = result.value.data
            // afterMediaInit runs on both success and failure, after roomDetail is stored on
            // success.
            afterMediaInit()
            if (result is Success) {
                CosmosImSessionService.start(CylaRaSDK.appContext)
                ensureRoomSession()
            }
            // The reducer runs last, so by then a successful join already has its room detail, IM
            // service and keep-alive session in place.
            reducer(result)
        }
    }

    /**
     * Kicks a user from a room. Like the other helpers below, the generic T is not checked at
     * runtime, and a mismatched T shows up only where the reducer reads the value.
     */
    inline fun <reified T : CMApiResponseEntity<out Any?>> kickRoom(
        roomId: String,
        targetUserId: String,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            // The result is cast to the caller's T. The same pattern is used by every helper
            // below, and each one launches on the given scope and hands the raw Result2 to the
            // reducer.
            reducer(apiService.kickRoom(roomId, targetUserId, map) as Result2<T>)
        }
    }

    /**
     * Creates a room and passes the result to the reducer after cachedRoomDetail is updated.
     */
    inline fun <reified T : CMApiResponseEntity<out CMRoomDetail>> createRoom(
        roomId: String?,
        groupId: String?,
        roomName: String?,
        roomMode: String,
        roomType: Int,
        controlSet: Int,
        setting: Int,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            // All parameters go to apiService.createRoom unchanged. A null roomId, groupId or
            // roomName is passed as null.
            val result = apiService.createRoom(roomId, groupId, roomName, roomMode, roomType, controlSet, setting, map)
            // the created room's detail is cached; null when the request failed
            CMRoomInfoHelper.cachedRoomDetail = if (result is Success) result.value.data else null
            reducer(result as Result2<T>)
        }
    }

    /**
     * Invites a remote user to a mic seat. seatIndex null is passed to the request as null.
     */
    inline fun <reified T : CMApiResponseEntity<out Any?>> inviteMic(
        roomId: String,
        remoteId: String,
        seatIndex: Int? = null,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.inviteMic(roomId, remoteId, seatIndex, map) as Result2<T>)
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> closeMic(
        userId: String,
        roomId: String,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.closeMic(userId, roomId, map) as Result2<T>)
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> lockMic(
        userId: String,
        roomId: String,
        seatIndex: Int?,
        lock: Boolean?,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.lockMic(userId, roomId, seatIndex, lock, map) as Result2<T>)
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> releaseMic(
        userId: String,
        roomId: String,
        seatIndex: Int?,
        lock: Boolean?,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.releaseMic(userId, roomId, seatIndex, lock, map) as Result2<T>)
        }
    }

    /**
     * Quits a room on the server and then tears down local state. Compare apiQuitRoom, which sends
     * only the request.
     */
    inline fun <reified T : CMApiResponseEntity<out Any?>> quitRoom(
        roomId: String,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            // The request finishes before the teardown is posted, so CMRoomInfoHelper still holds
            // the room while it runs.
            val result = apiService.quitRoom(roomId, map)
            // The local room state is torn down whether or not the request succeeded
            postQuitRoom()
            reducer(result as Result2<T>)
        }
    }

    /**
     * Sends only the quit request. The local session, IM service and room info are left untouched.
     */
    inline fun <reified T : CMApiResponseEntity<out Any?>> apiQuitRoom(
        roomId: String,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.apiQuitRoom(roomId, map) as Result2<T>)
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> refuseSettleApply(
        roomId: String,
        remoteId: String,
        reason: String? = null,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.refuseSettleApply(roomId, remoteId, reason, map) as Result2<T>)
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> acceptSettleApply(
        roomId: String,
        remoteId: String,
        reason: String? = null,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.acceptSettleApply(roomId, remoteId, reason, map) as Result2<T>)
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> refuseInvite(
        userId: String,
        roomId: String,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.refuseInvite(userId, roomId, map) as Result2<T>)
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> micAccept(
        userId: String,
        roomId: String,
        seatIndex: Int?,
        reason: String? = null,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.micAccept(userId, roomId, seatIndex, reason, map) as Result2<T>)
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> micChange(
        userId: String,
        roomId: String,
        seatIndex: Int,
        type: Int,
        source: String = "0",
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(
                apiService.micChange(
                    userId,
                    roomId,
                    seatIndex,
                    type,
                    source,
                    map
                ) as Result2<T>
            )
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> kickMic(
        roomId: String,
        targetUserId: String,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.kickMic(roomId, targetUserId, map) as Result2<T>)
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> mute(
        userId: String,
        roomId: String,
        remoteId: String,
        type: Int,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.mute(userId, roomId, remoteId, type, map) as Result2<T>)
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> roomMuteUser(
        roomId: String,
        targetUserId: String,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.roomMuteUser(roomId, targetUserId, map) as Result2<T>)
        }
    }

    /**
     * Asks whether the target user has a room status. A null targetUserId is passed through to the
     * service.
     */
    inline fun <reified T : CMApiResponseEntity<out CMHasRoomStatusInfoResponse>> getUserHasRoomStatusInfo(
        targetUserId: String?,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.getUserHasRoomStatusInfo(targetUserId, map) as Result2<T>)
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> updateRoomProfile(
        userId: String,
        roomId: String,
        topic: String? = null,
        notice: String? = null,
        roomName: String? = null,
        roomType: Int? = null,
        groupId: String? = null,
        status: Int? = null,
        category: Int? = null,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(
                apiService.updateRoomProfile(
                    userId,
                    roomId,
                    topic,
                    notice,
                    roomName,
                    roomType,
                    groupId,
                    status,
                    category,
                    map
                ) as Result2<T>
            )
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> applySettleRoom(
        roomId: String,
        apply: String? = null,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.applySettleRoom(roomId, apply, map) as Result2<T>)
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> inviteJoinRoom(
        roomId: String,
        remoteId: String,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.inviteJoinRoom(roomId, remoteId, map) as Result2<T>)
        }
    }

    /**
     * Lists settle applications. It is bounded on CMApiResponseEntity<Any> rather than the
     * out-projected form used by most helpers, and paging uses the string nextcursor.
     */
    inline fun <reified T : CMApiResponseEntity<Any>> roomSettleApplyList(
        roomId: String,
        status: Int?,
        type: Int?,
        nextcursor: String? = null,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(
                apiService.roomSettleApplyList(
                    roomId,
                    status,
                    type,
                    nextcursor,
                    map
                ) as Result2<T>
            )
        }
    }

    inline fun <reified T : CMApiResponseEntity<Any>> roomSettleMemberList(
        roomId: String,
        nextCursor: Int? = null,
        count: Int? = null,
        permission: String? = null,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(
                apiService.roomSettleMemberList(
                    roomId,
                    nextCursor,
                    count,
                    permission,
                    map
                ) as Result2<T>
            )
        }
    }

    /**
     * Fetches a room's profile and refreshes the held detail only for the room that is currently
     * joined.
     */
    inline fun <reified T : CMApiResponseEntity<out CMRoomDetail>> getRoomProfile(
        roomId: String,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            // Comparing against CMRoomInfoHelper.roomId stops a lookup of another room from
            // overwriting the current room's detail.
            val result = apiService.getRoomProfile(roomId, map)
            // The held detail is updated only by a profile of the room it holds
            if (result is Success && roomId == CMRoomInfoHelper.roomId) CMRoomInfoHelper.updateRoomDetail(result.value.data)
            reducer(result as Result2<T>)
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> getRoomHosterList(
        roomId: String,
        nextCursor: Int? = null,
        count: Int? = null,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.getRoomHosterList(roomId, nextCursor, count, map) as Result2<T>)
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> getRoomMemberList(
        roomId: String,
        nextCursor: Int? = null,
        count: Int? = null,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(
                apiService.getRoomMemberList(
                    roomId,
                    nextCursor,
                    count,
                    map
                ) as Result2<T>
            )
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> getRoomManagerList(
        roomId: String,
        nextCursor: Int? = null,
        count: Int? = null,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(
                apiService.getRoomManagerList(
                    roomId,
                    nextCursor,
                    count,
                    map
                ) as Result2<T>
            )
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> addManager(
        roomId: String,
        userId: String,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.addManager(roomId, userId, map) as Result2<T>)
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> removeManager(
        roomId: String,
        userId: String,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.removeManager(roomId, userId, map) as Result2<T>)
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> addHoster(
        roomId: String,
        userId: String,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.addHoster(roomId, userId, map) as Result2<T>)
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> removeHoster(
        roomId: String,
        userId: String,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.removeHoster(roomId, userId, map) as Result2<T>)
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> removeMuteUser(
        roomId: String,
        targetUserId: String,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.removeMuteUser(roomId, targetUserId, map) as Result2<T>)
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> removeRoomKickedUser(
        roomId: String,
        userId: String,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.removeRoomKickedUser(roomId, userId, map) as Result2<T>)
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> getRoomKickedUserList(
        roomId: String,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.getRoomKickedUserList(roomId, map) as Result2<T>)
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> removeRoomSettleUser(
        roomId: String,
        remoteId: String,
        reason: String? = null,
        map: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(
                apiService.removeRoomSettleUser(
                    roomId,
                    remoteId,
                    reason,
                    map
                ) as Result2<T>
            )
        }
    }

    inline fun <reified T : CMApiResponseEntity<out Any?>> quitSettleRoom(
        roomId: String,
        channelId: String? = null,
        fieldFilter: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(
                apiService.quitSettleRoom(
                    roomId,
                    channelId,
                    fieldFilter
                ) as Result2<T>
            )
        }
    }

    inline fun <reified T : CMApiResponseEntity<out RoomChannelRefreshTokenResponse>> refreshAudioToken(
        userId: String,
        roomId: String,
        channelId: String?,
        fieldFilter: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(
                apiService.refreshAudioToken(
                    userId,
                    roomId,
                    channelId,
                    fieldFilter
                ) as Result2<T>
            )
        }
    }

    /**
     * Disbands a room. Local teardown is posted before the request starts. The caller passes
     * roomId directly, so the reset does not change which room the request names.
     */
    inline fun <reified T : CMApiResponseEntity<out Any?>> disbandRoom(
        roomId: String,
        fieldFilter: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        // Scheduled on the UI thread with a null type, so the room info is reset and the members
        // are cleared.
        postQuitRoom()
        scope.launch {
            reducer(apiService.disbandRoom(roomId, fieldFilter) as Result2<T>)
        }
    }

    /**
     * Looks up a room profile without touching CMRoomInfoHelper, unlike getRoomProfile.
     */
    inline fun <reified T : CMApiResponseEntity<out CMRoomDetail>> searchRoomProfile(
        roomId: String,
        fieldFilter: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(apiService.searchRoomProfile(roomId, fieldFilter) as Result2<T>)
        }
    }

    /**
     * Lists rooms the user manages. target_remoteid null is passed through, and paging uses
     * next_cursor and count.
     */
    inline fun <reified T : CMApiResponseEntity<List<Any>>> getUserManageRoomList(
        target_remoteid: String? = null,
        roomId: String,
        next_cursor: Int? = null,
        count: Int? = null,
        fieldFilter: Map<String, String>? = null,
        scope: CoroutineScope = this.scope,
        crossinline reducer: (Result2<T>) -> Unit
    ) {
        scope.launch {
            reducer(
                apiService.getUserManageRoomList(
                    target_remoteid,
                    roomId,
                    next_cursor,
                    count,
                    fieldFilter
                ) as Result2<T>
            )
        }
    }


    /**
     * An extension on a caller's scope that calls the raw roomApi directly instead of apiService,
     * and parses the JSON response itself.
     */
    fun CoroutineScope2.updateRoomProfile(
        userId: String,
        roomId: String,
        topic: String,
        introduce: String,
        coverUrl: String,
        roomType: Int?,
        roomMode: String,
        permissionType: Int?,
        micFreeType: Int?,
        extends: Map<String, Any>?,
        reducer: (Result2<CMApiResponseEntity<*>>) -> Unit,
    ) {
        // Launched in the receiver scope, so cancelling that scope cancels the request and the
        // reducer call.
        launch {
            // The flow emits exactly one Result2, either Success or Failure, which the collect
            // below passes to the reducer.
            safeFlow {
                emit(
                    try {
                        // Each value in extends is sent as its toString form. For example,
                        // mapOf("level" to 3) becomes "level" to "3". A null extends is sent as
                        // null.
                        CMRoomLinkManager.roomApi.updateRoomProfile(
                            userId,
                            roomId,
                            topic,
                            introduce,
                            coverUrl,
                            roomType,
                            roomMode,
                            permissionType,
                            micFreeType,
                            extends?.mapValues { it.value.toString() }
                        ).let {
                            // A parse failure is reported here and then handled like any other request failure
                            val entity: CMApiResponseEntity<*> = try {
                                // The response is parsed with a wildcard TypeToken, so the data
                                // field's type is left to Gson's default handling.
                                GsonProvider.gson.fromJson(it, object : TypeToken<CMApiResponseEntity<*>>() {}.type)
                            } catch (e: Throwable) {
                                val stackTraceString = Log.getStackTraceString(e)
                                EventTracker.create("yo")
                                    .biz(Biz.Exception.value)
                                    .event("GsonDeserialize")
                                    .param(EventParams.response(it))
                                    .param(EventParams.stackTrace(stackTraceString))
                                    .commit()
                                Logger.error(stackTraceString)
                                throw e
                            }
                            // Reached only when the request and the parse both succeeded.
                            Result2.Success(entity)
                        }
                    } catch (e: Throwable) {
                        // Catches request exceptions and rethrown parse exceptions alike, so a
                        // parse failure is reported twice, once with the raw response and once
                        // here.
                        val stackTraceString = Log.getStackTraceString(e)
                        EventTracker.create("yo")
                            .biz(Biz.Exception.value)
                            .event("runAsync")
                            .param(EventParams.stackTrace(stackTraceString))
                            .commit()
                        // The exception is wrapped, not thrown, so the reducer still receives a
                        // result when the request fails.
                        Result2.Failure(e)
                    }
                )
            }.collect {
                // The reducer runs in the launched coroutine, on the receiver scope's dispatcher.
                reducer(it)
            }
        }
    }




    /**
     * A suspending body that removes a room manager. The SDK token is passed as the first
     * argument, the raw JSON is parsed, and exactly one Result2 goes to the reducer.
     */
    private suspend fun removeManagerBody(
        roomId: String,
        userId: String,
        extends: MutableMap<String, Any>?,
        reducer: Function1<Result2<*>, Unit>
    ) {
        safeFlow {
            val result = try {
                // The token from the SDK config fills the first request slot, and each extends
                // value is converted with toString.
                val json = roomApi.removeManager(
                    CylaRaSDK.config.commonInfo.token,
                    roomId,
                    userId,
                    extends?.mapValues { it.value.toString() }
                )
                // Deserialization failures are reported, then handled like any other failure
                val entity = try {
                    GsonProvider.gson.fromJson<CMApiResponseEntity<*>>(
                        json,
                        object : TypeToken<CMApiResponseEntity<*>>() {}.type
                    )
                } catch (e: Throwable) {
                    // The raw JSON is attached to the parse failure event so the bad payload can
                    // be looked at.
                    val stackTraceString = Log.getStackTraceString(e)
                    EventTracker.create("yo").setBiz(Biz.Exception.value).setAction("GsonDeserialize")
                        .addParam(EventParams.rawData(json)).addParam(EventParams.stackTrace(stackTraceString))
                        .commit()
                    Logger.error(stackTraceString)
                    throw e
                }
                // Success wraps the parsed entity. The result is untyped because the reducer takes
                // Result2 of any type.
                Success(entity)
            } catch (e: Throwable) {
                val stackTraceString = Log.getStackTraceString(e)
                EventTracker.create("yo").setBiz(Biz.Exception.value).setAction("runAsync")
                    .addParam(EventParams.stackTrace(stackTraceString)).commit()
                // Request errors and rethrown parse errors both end up here, and the reducer gets
                // them as a Failure.
                Failure(e)
            }
            // Emits once, after the result is decided, so the reducer below runs exactly once for
            // each call.
            emit(result)
        }.collect {
            reducer(it)
        }
    }

    /**
     * Removes a user's mute through the raw API the same way as removeManagerBody, but its reducer
     * takes a Result2 typed to the parsed entity.
     */
    private suspend fun removeMuteUserBody(
        roomId: String,
        targetUserId: String,
        extends: MutableMap<String, Any>?,
        reducer: Function1<Result2<CMApiResponseEntity<*>>, Unit>
    ) {
        safeFlow {
            val result = try {
                // The token, room id and target user are sent in that order, with each extends
                // value converted to a string.
                val json = roomApi.removeMuteUser(
                    CylaRaSDK.config.commonInfo.token,
                    roomId,
                    targetUserId,
                    extends?.mapValues { it.value.toString() }
                )
                // Deserialization failures are reported, then handled like any other failure
                val entity = try {
                    GsonProvider.gson.fromJson<CMApiResponseEntity<*>>(
                        json,
                        object : TypeToken<CMApiResponseEntity<*>>() {}.type
                    )
                } catch (e: Throwable) {
                    val stackTraceString = Log.getStackTraceString(e)
                    EventTracker.create("yo").setBiz(Biz.Exception.value).setAction("GsonDeserialize")
                        .addParam(EventParams.rawData(json)).addParam(EventParams.stackTrace(stackTraceString))
                        .commit()
                    Logger.error(stackTraceString)
                    throw e
                }
                // The parsed entity is wrapped as Success only after Gson returns without an
                // exception.
                Success(entity)
            } catch (e: Throwable) {
                val stackTraceString = Log.getStackTraceString(e)
                EventTracker.create("yo").setBiz(Biz.Exception.value).setAction("runAsync")
                    .addParam(EventParams.stackTrace(stackTraceString)).commit()
                Failure(e)
            }
            emit(result)
        }.collect {
            // Collect runs in the caller's coroutine, so this body suspends until the reducer has
            // received the single result.
            reducer(it)
        }
    }
}
