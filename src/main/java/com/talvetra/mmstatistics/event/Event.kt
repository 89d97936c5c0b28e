/*
 * Base for fluent analytics events whose setters return the concrete subtype T. Session, user,
 * network, location, app info, event time and a random event id are captured from StatsEnvironment
 * when the object is created, not when it is submitted. submit checks isValid and the global
 * enabled flag and then passes the event to EventDataStore.submitAsync. toRecord turns the event
 * into a GenericEvent, validates it and pairs its bytes with eventId.
 */
package com.talvetra.mmstatistics.event

import androidx.annotation.CallSuper
import com.talvetra.mmstatistics.datastore.EventDataStore
import com.talvetra.mts.datatransfer.protobuf.EventHeader
import com.talvetra.mts.datatransfer.protobuf.GenericEvent
import com.talvetra.mts.datatransfer.protobuf.NetType
import java.security.MessageDigest
import java.util.UUID
import sp.StatsEnvironment
import tp.ProtoValidator

/**
 * T must be the subclass itself, as in ClickEvent : Event<ClickEvent>, because every setter
 * returns this cast to T.
 */
abstract class Event<T : Event<T>>(private val eventType: String) {
    companion object {
        private const val HEX_CHARS = "0123456789ABCDEF"

        fun String.sha1(): String {
            return MessageDigest.getInstance("SHA-1").digest(this.toByteArray()).let { bytes ->
                val result = StringBuilder(bytes.size * 2)
                bytes.forEach {
                    val i = it.toInt()
                    // Masking after the shift drops the sign extension of negative bytes: the byte
                    // 0xFF becomes i = -1, which yields index 15 twice, giving "FF".
                    result.append(HEX_CHARS[i shr 4 and 0x0f])
                    result.append(HEX_CHARS[i and 0x0f])
                }
                result.toString()
            }
        }
    }

    internal var pagePath: String? = null

    internal var categoryPath: String? = null

    internal var actionPath: String? = null

    internal var requireId: String? = null

    /**
     * These initializers run once per instance, so the values reflect the environment at creation
     * time.
     */
    internal var sessionId: String = StatsEnvironment.sessionId

    internal var userId: String = StatsEnvironment.userIdProvider.invoke()

    internal var network: Int = StatsEnvironment.networkProvider.invoke()

    internal var lng: String? = StatsEnvironment.locationProvider.invoke()?.first?.let {
        // A longitude is formatted to two decimals, for example 116.4074 becomes "116.41", and a
        // value of exactly 0.0 is treated as no location.
        if (it != 0.0) String.format("%.2f", it) else null
    }

    internal var lat: String? = StatsEnvironment.locationProvider.invoke()?.second.let {
        if (it != 0.0) String.format("%.2f", it) else null
    }

    private var channel: String? = StatsEnvironment.appInfo.channel

    private var appVersionName: String? = StatsEnvironment.appInfo.appVersionName

    private var appVersionNumber: Int? = StatsEnvironment.appInfo.appVersionNumber

    internal open val eventId: String = UUID.randomUUID().toString()

    private val eventTime: Long = System.currentTimeMillis()

    @Deprecated("This parameter will no longer be used.", ReplaceWith("requireId(eventPath)"))
    fun eventPath(eventPath: String?): T {
        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    @CallSuper
    open fun action(action: Action?): T {
        // The category is the parent action's path; passing null clears both the category and the
        // action.
        categoryPath = action?.parent?.path
        actionPath = action?.path

        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    fun page(page: Page?): T {
        pagePath = page?.path

        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    fun putExtra(key: String?, value: Boolean?) = putExtra(key, value?.toString())

    fun putExtra(key: String?, value: Int?) = putExtra(key, value?.toString())

    fun putExtra(key: String?, value: Double?) = putExtra(key, value?.toString())

    /**
     * A null key is ignored, and a null value is stored but later filtered out of the header args.
     */
    fun putExtra(key: String?, value: String?): T {
        if (key != null) {
            eventExtra[key] = value
        }

        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    fun putExtras(map: Map<String, String>?): T {
        try {
            map?.forEach { entry ->
                eventExtra[entry.key] = entry.value
            }
        } catch (e: Exception) {

        }

        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    /**
     * 设置标识
     *
     * @param requireId 要设置的标识
     */
    @Suppress("UNCHECKED_CAST")
    fun requireId(requireId: String?): T {
        this.requireId = requireId
        return this as T
    }

    @CallSuper
    open fun submit() {
        // Invalid events are dropped without any report, and events are also dropped while
        // StatsEnvironment.isEnabled is false.
        if (!isValid()) {
            return
        }

        if (StatsEnvironment.isEnabled) {
            EventDataStore.submitAsync(this)
        }
    }

    abstract fun isValid(): Boolean

    private var eventExtra: MutableMap<String, String?> = LinkedHashMap()

    private fun toProtoHeader(): EventHeader {
        return EventHeader.newBuilder().also {
            it.sessionId = sessionId

            it.userId = userId

            // An unknown network code is kept as its raw value instead of failing the build.
            it.netValue = network

            it.eventType = eventType

            // The stored two-decimal string is parsed back into a float, and null falls back to
            // 0.0.
            it.lng = lng?.toFloatOrNull() ?: 0.0f

            it.lat = lat?.toFloatOrNull() ?: 0.0f

            it.channel = channel ?: ""

            it.appVer = appVersionName ?: ""

            it.appVn = appVersionNumber ?: 0

            it.logTime = eventTime

            it.putAllArgs(eventExtra.filterValues { value -> value != null })

            // An explicit requireId takes priority; otherwise idProvider derives one from the
            // event class and its page and action paths.
            it.requireId = requireId ?: StatsEnvironment.idProvider.getId(
                this@Event::class.java,
                pagePath,
                actionPath
            )

            val abTestGroup = StatsEnvironment.extrasProvider.invoke()

            // The A/B group comes from the "ab_group" entry of the extras map, or an empty string
            // when it is absent.
            it.abGroup = abTestGroup?.get("ab_group") ?: ""
        }.build()
    }

    @CallSuper
    internal open fun toProto(): GenericEvent.Builder {
        @Suppress("UNCHECKED_CAST")
        return GenericEvent.newBuilder().also {
            it.header = toProtoHeader()
        }
    }

    internal fun toRecord(): Pair<String, ByteArray> {
        // The proto is validated before it is serialized, and the record is keyed by this
        // instance's eventId.
        return eventId to toProto().build().also { ProtoValidator.validate(it) }.toByteArray()
    }

    open class Action(
        name: String,
        internal val parent: Action? = null
    ) {
        val path: String by lazy {
            // Paths are computed once and joined with dots: Action("home").action("tab") has the
            // path "home.tab", while a child of a parent with a blank path keeps only its own
            // name.
            if (parent == null || parent.path.isBlank()) name else "${parent.path}.$name"
        }

        fun action(name: String): Action {
            return Action(name, parent = this)
        }
    }

    open class Page(
        name: String,
        internal val parent: Page? = null,
        internal val requireId: String? = null
    ) {
        val path: String by lazy {
            // Page paths follow the same rule as Action paths, so Page("b", parent = Page("a"))
            // has the path "a.b".
            if (parent == null || parent.path.isBlank()) name else "${parent.path}.$name"
        }

        @Suppress("unused")
        fun page(name: String): Page {
            return Page(name, parent = this)
        }
    }
}
