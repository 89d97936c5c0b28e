/*
 * Builds a "show" event for an item seen on a page and sends its log id, page and action as a
 * ShowEventBody. Normal events hash the shared pageSession together with the log id, so the same
 * item shown twice in one session gets the same id. PVEvent renews pageSession whenever it submits
 * a page-enter event.
 */
package com.talvetra.mmstatistics.event

import com.talvetra.mts.datatransfer.protobuf.GenericEvent
import com.talvetra.mts.datatransfer.protobuf.ShowEventBody
import java.util.UUID

class ExposureEvent private constructor(private val _type: Type) : Event<ExposureEvent>("show") {

    interface Helper {
        val uploadInterval: Long
    }

    enum class Type(val value: Int) {
        Normal(0), Recommend(1)
    }

    private var logId: String? = null

    override val eventId: String
        get() = when (_type) {
            // Example: pageSession "abc" and logId "L1" give the sha1 of "S-abc:L1"; a null or
            // empty logId is replaced by a fresh UUID, so each read differs.
            Type.Normal -> "S-${pageSession}:${logId.takeIf { !it.isNullOrEmpty() } ?: UUID.randomUUID()}".sha1()
            Type.Recommend -> (logId ?: throw IllegalStateException("recommend exposure must have logId")).sha1()
                ?: throw IllegalStateException("recommend exposure must have logId")
        }

    fun logId(logId: String?) = apply { this.logId = logId }

    override fun isValid(): Boolean {
        // A Recommend event is valid only with a non-empty logId, while a Normal event needs just
        // the page and action paths.
        return pagePath?.isNotEmpty() == true
                && actionPath?.isNotEmpty() == true
                && (_type == Type.Normal || logId?.isNotEmpty() == true)
    }

    override fun toProto(): GenericEvent.Builder {
        val builder = super.toProto()
        val showEventBody = ShowEventBody.newBuilder()
            .setLogid(logId.orEmpty())
            .setPage(pagePath.orEmpty())
            .setAction(actionPath.orEmpty())
            .build()
        return builder.setShowEventBody(showEventBody)
    }

    companion object {

        internal var pageSession: String = UUID.randomUUID().toString()

        @JvmStatic
        fun create(type: Type) = ExposureEvent(type)

        fun submit(type: Type, init: ExposureEvent.() -> Unit) {
            ExposureEvent(type).apply(init).submit()
        }

        /**
         * 保证单个页面生命周期内
         */
        internal fun updatePageSession() {
            pageSession = UUID.randomUUID().toString()
        }
    }
}
