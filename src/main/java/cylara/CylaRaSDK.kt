/*
 * Fans PhotonIM callbacks out to any number of app-side listeners: the object implements both the
 * message-receiver and state-listener types, and each incoming callback is handed to runOnUiThread
 * once per registered receiver or listener. The registration sets are shared mutable state, filled
 * and emptied by the add, remove and clear methods. init must run before any callback, because it
 * stores the application context and the Config whose isDebug flag the notify helpers read when a
 * listener throws. Builder collects the Config fields and its start calls init, and init returns
 * at once after it has completed once.
 */
package cylara

import android.app.Application
import android.content.Context
import android.util.Log
import app.async.ApiParams
import app.async.ApiResponse
import app.async.Configuration2
import app.async.ResultListener
import app.async.RoomApi
import app.diagnostics.AppContextHolder
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.sdk.init.SdkInitializer
import app.util4.GsonProvider
import app.util4.runOnUiThread
import app.util4.TypeAdapterRegistry
import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.PhotonIMMessage
import com.talvetra.android.audio_room_link.statistics.Biz
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.OkHttpClient

object CylaRaSDK : PhotonIMClient.PhotonIMMessageReceiver(), PhotonIMClient.PhotonIMStateListener {

    lateinit var appContext: Context
    /**
     * A LinkedHashSet, so adding the same receiver again has no effect and callbacks reach
     * receivers in the order they were first added.
     */
    val messageReceivers = mutableSetOf<PhotonIMClient.PhotonIMMessageReceiver>()
    val stateListeners = mutableSetOf<PhotonIMClient.PhotonIMStateListener>()
    /**
     * Set only as the last step of init, so if any earlier step throws, the flag stays false and a
     * later init call runs the whole sequence again.
     */
    val initialized = AtomicBoolean()
    /**
     * The notify helpers read config.isDebug whenever a listener throws, so a listener failure
     * before init raises UninitializedPropertyAccessException from that read.
     */
    lateinit var config: Config

    /**
     * Either argument may be null and is then skipped, so one call can register a receiver, a
     * listener, both or nothing.
     */
    fun addListeners(
        receiver: PhotonIMClient.PhotonIMMessageReceiver? = null,
        listener: PhotonIMClient.PhotonIMStateListener? = null
    ) {
        receiver?.let { messageReceivers.add(it) }
        listener?.let { stateListeners.add(it) }
    }

    /**
     * Only empties the sets; callbacks already handed to runOnUiThread captured their receiver or
     * listener and still run.
     */
    fun clearListeners() {
        messageReceivers.clear()
        stateListeners.clear()
    }

    /**
     * Steps run in a fixed order: context first, then the secure-only SDK setup, then the
     * type-adapter lambda, and buildGson only after that lambda has run.
     */
    fun init(app: Application, config: Config) {
        if (initialized.get()) {
            return
        }
        appContext = app
        AppContextHolder.setContext(app)
        this.config = config
        // SdkInitializer runs only when the common info reports isSecure; otherwise that setup is
        // skipped entirely.
        if (config.commonInfo.isSecure())
            SdkInitializer.init(app)
        // Runs the caller's lambda with TypeAdapterRegistry as its receiver, so whatever the
        // lambda registers is done before GsonProvider.buildGson on the next line.
        config.deserializer(TypeAdapterRegistry)
        GsonProvider.buildGson()
        initialized.set(true)
    }

    /**
     * The base implementation runs first, then one runnable per receiver is given to
     * runOnUiThread; the same pattern repeats in the other message callbacks below.
     */
    override fun onReceiveDelMessage(message: PhotonIMMessage?, extra: String?, timestamp: Long) {
        super.onReceiveDelMessage(message, extra, timestamp)
        for (receiver in messageReceivers) {
            runOnUiThread {
                notifyDelMessage(receiver, message, extra, timestamp)
            }
        }
    }

    override fun onReceiveMessage(message: PhotonIMMessage?, extra: String?, timestamp: Long) {
        super.onReceiveMessage(message, extra, timestamp)
        for (receiver in messageReceivers) {
            runOnUiThread {
                notifyMessage(receiver, message, extra, timestamp)
            }
        }
    }

    override fun onReceiveReadMessage(message: PhotonIMMessage?, extra: String?, timestamp: Long) {
        super.onReceiveReadMessage(message, extra, timestamp)
        for (receiver in messageReceivers) {
            runOnUiThread {
                notifyReadMessage(receiver, message, extra, timestamp)
            }
        }
    }

    override fun onReceiveRecallMessage(message: PhotonIMMessage?, extra: String?, timestamp: Long) {
        super.onReceiveRecallMessage(message, extra, timestamp)
        for (receiver in messageReceivers) {
            runOnUiThread {
                notifyRecallMessage(receiver, message, extra, timestamp)
            }
        }
    }

    /**
     * Room messages carry only the message, with no extra text or timestamp, so the matching
     * notify helper takes two arguments.
     */
    override fun onReceiveRoomMessage(message: PhotonIMMessage?) {
        super.onReceiveRoomMessage(message)
        for (receiver in messageReceivers) {
            runOnUiThread {
                notifyRoomMessage(receiver, message)
            }
        }
    }

    /**
     * Unlike the message callbacks, this one does not call the base implementation before
     * forwarding to the state listeners.
     */
    override fun onStateChange(state: Int, reason: Int, detail: String?) {
        for (listener in stateListeners) {
            runOnUiThread {
                notifyStateChange(listener, state, reason, detail)
            }
        }
    }

    // Each notify call forwards one callback; a failure is logged and reported, and rethrown in debug mode.
    private fun notifyDelMessage(
        receiver: PhotonIMClient.PhotonIMMessageReceiver,
        message: PhotonIMMessage?,
        extra: String?,
        timestamp: Long
    ) {
        // runCatching catches any Throwable, errors included, so one failing receiver cannot stop
        // the helper from logging and reporting it.
        kotlin.runCatching {
            receiver.onReceiveDelMessage(message, extra, timestamp)
        }.onFailure {
            // The full stack trace text is used both for the log line and as the stackTrace
            // parameter of the tracked event.
            val action = Log.getStackTraceString(it)
            Logger.log("action:\n" + action)
            EventTracker.create("yo")
                .setBiz(Biz.Exception.value)
                .addParam(EventParams.stackTrace(action))
                .addParam(EventParams.errorMessage(it.message))
                .addParam(EventParams.extra(""))
                .submit()

            // With isDebug false the failure ends here after being reported; with isDebug true the
            // same throwable is thrown again from inside this helper.
            if (CylaRaSDK.config.isDebug)
                throw it
        }
    }

    private fun notifyMessage(
        receiver: PhotonIMClient.PhotonIMMessageReceiver,
        message: PhotonIMMessage?,
        extra: String?,
        timestamp: Long
    ) {
        kotlin.runCatching {
            receiver.onReceiveMessage(message, extra, timestamp)
        }.onFailure {
            val action = Log.getStackTraceString(it)
            Logger.log("action:\n" + action)
            EventTracker.create("yo")
                .setBiz(Biz.Exception.value)
                .addParam(EventParams.stackTrace(action))
                .addParam(EventParams.errorMessage(it.message))
                .addParam(EventParams.extra(""))
                .submit()
            if (CylaRaSDK.config.isDebug)
                throw it
        }
    }

    private fun notifyReadMessage(
        receiver: PhotonIMClient.PhotonIMMessageReceiver,
        message: PhotonIMMessage?,
        extra: String?,
        timestamp: Long
    ) {
        kotlin.runCatching {
            receiver.onReceiveReadMessage(message, extra, timestamp)
        }.onFailure {
            val action = Log.getStackTraceString(it)
            Logger.log("action:\n" + action)
            EventTracker.create("yo")
                .setBiz(Biz.Exception.value)
                .addParam(EventParams.stackTrace(action))
                .addParam(EventParams.errorMessage(it.message))
                .addParam(EventParams.extra(""))
                .submit()
            if (CylaRaSDK.config.isDebug)
                throw it
        }
    }

    private fun notifyRecallMessage(
        receiver: PhotonIMClient.PhotonIMMessageReceiver,
        message: PhotonIMMessage?,
        extra: String?,
        timestamp: Long
    ) {
        kotlin.runCatching {
            receiver.onReceiveRecallMessage(message, extra, timestamp)
        }.onFailure {
            val action = Log.getStackTraceString(it)
            Logger.log("action:\n" + action)
            EventTracker.create("yo")
                .setBiz(Biz.Exception.value)
                .addParam(EventParams.stackTrace(action))
                .addParam(EventParams.errorMessage(it.message))
                .addParam(EventParams.extra(""))
                .submit()
            if (CylaRaSDK.config.isDebug)
                throw it
        }
    }

    private fun notifyRoomMessage(
        receiver: PhotonIMClient.PhotonIMMessageReceiver,
        message: PhotonIMMessage?
    ) {
        kotlin.runCatching {
            receiver.onReceiveRoomMessage(message)
        }.onFailure {
            val action = Log.getStackTraceString(it)
            Logger.log("action:\n" + action)
            EventTracker.create("yo")
                .setBiz(Biz.Exception.value)
                .addParam(EventParams.stackTrace(action))
                .addParam(EventParams.errorMessage(it.message))
                .addParam(EventParams.extra(""))
                .submit()
            if (CylaRaSDK.config.isDebug)
                throw it
        }
    }

    private fun notifyStateChange(
        listener: PhotonIMClient.PhotonIMStateListener,
        state: Int,
        reason: Int,
        detail: String?
    ) {
        kotlin.runCatching {
            listener.onStateChange(state, reason, detail)
        }.onFailure {
            val action = Log.getStackTraceString(it)
            Logger.log("action:\n" + action)
            EventTracker.create("yo")
                .setBiz(Biz.Exception.value)
                .addParam(EventParams.stackTrace(action))
                .addParam(EventParams.errorMessage(it.message))
                .addParam(EventParams.extra(""))
                .submit()
            if (CylaRaSDK.config.isDebug)
                throw it
        }
    }

    /**
     * Mirrors addListeners: null arguments are skipped and removing an instance that was never
     * added does nothing.
     */
    fun removeListeners(
        receiver: PhotonIMClient.PhotonIMMessageReceiver? = null,
        listener: PhotonIMClient.PhotonIMStateListener? = null
    ) {
        receiver?.let {
            messageReceivers.remove(it)
        }
        listener?.let {
            stateListeners.remove(it)
        }
    }

    /**
     * As a data class, equality and copy cover every field, and the deserializer lambda compares
     * by identity.
     */
    data class Config(
        val mOkHttpClient: OkHttpClient,
        val isDebug: Boolean,
        val commonInfo: ApiParams,
        val deserializer: TypeAdapterRegistry.() -> Unit,
        val mediaInfo: ApiResponse,
        val configuration:Configuration2 = Configuration2(),
        var apiService:RoomApi? = null,
        var imService:ResultListener? = null
    ) {
        /**
         * A custom getter, so each read builds a new ImLoginManager from commonInfo; the manager
         * keeps no other state, so these instances behave the same.
         */
        val loginManager: ImLoginManager
            get() = ImLoginManager(commonInfo)
    }

    /**
     * Signs the SDK's user in to IM when a room call finds IM signed out: the common info's token
     * is the IM user id (the heartbeat goes from and to it) and its app key the IM token, as the
     * app's own IM login passes them.
     */
    class ImLoginManager(private val commonInfo: ApiParams) {
        val loginState: Boolean
            get() = PhotonIMClient.getInstance().currentIMLoginStatus()

        fun login(map: Map<String, String>?) {
            // The map is passed through unchanged and may be null.
            PhotonIMClient.getInstance().login(commonInfo.token, commonInfo.appKey, map)
        }
    }

    /**
     * Four fields are lateinit with no default (client, common info, deserializer, media info), so
     * start throws UninitializedPropertyAccessException unless all four setters were called first.
     */
    class Builder {
        private lateinit var mOkHttpClient: OkHttpClient
        /**
         * Debug mode is off unless setDebug(true) is called, so by default listener failures are
         * reported and swallowed.
         */
        private var debug: Boolean = false
        private lateinit var commonInfo: ApiParams
        private lateinit var deserializer: TypeAdapterRegistry.() -> Unit
        private lateinit var mediaInfo: ApiResponse
        /**
         * A fresh Configuration2 is used when setConfiguration is never called, matching the
         * Config constructor default.
         */
        private var configuration:Configuration2 = Configuration2()
        private var apiService:RoomApi? = null
        private var imService:ResultListener? = null

        fun setApiService(apiService: RoomApi): Builder {
            this.apiService = apiService
            return this
        }

        fun setCommonInfo(commonInfo: ApiParams): Builder {
            this.commonInfo = commonInfo
            return this
        }

        fun setConfiguration(configuration: Configuration2): Builder {
            this.configuration = configuration
            return this
        }

        fun setDeserializer(deserializer: TypeAdapterRegistry.() -> Unit): Builder {
            this.deserializer = deserializer
            return this
        }

        fun setImService(imService: ResultListener): Builder {
            this.imService = imService
            return this
        }

        /**
         * Builds the Config eagerly and passes it to init; if init has already completed, init
         * returns at once and this Config is discarded.
         */
        fun start(app: Application) {
            init(
                app, Config(
                    mOkHttpClient, debug, commonInfo, deserializer,
                    mediaInfo, configuration, apiService, imService
                )
            )
        }

        fun setDebug(d: Boolean): Builder {
            debug = d

            return this
        }

        fun setMediaInfo(mediaInfo: ApiResponse): Builder {
            this.mediaInfo = mediaInfo
            return this
        }

        fun setOkHttpClient(mOkHttpClient: OkHttpClient): Builder {
            this.mOkHttpClient = mOkHttpClient

            return this
        }
    }
}
