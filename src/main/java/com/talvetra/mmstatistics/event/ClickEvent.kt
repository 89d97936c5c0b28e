/*
 * Defines the "click" event, built through create() or through the submit block, and counted as
 * valid only when both the page path and the action path are non-empty. Its proto adds a click
 * body with the log id, page and action, using empty strings where they are null.
 */
package com.talvetra.mmstatistics.event

import com.talvetra.mts.datatransfer.protobuf.ClickEventBody
import com.talvetra.mts.datatransfer.protobuf.GenericEvent

class ClickEvent private constructor() : Event<ClickEvent>("click") {
    companion object {
        @JvmStatic
        fun create(): ClickEvent {
            return ClickEvent()
        }

        fun submit(init: ClickEvent.() -> Unit) {
            // The init block runs on a fresh instance before submit, so an event left without page
            // or action is dropped by the isValid check in Event.submit.
            ClickEvent().apply(init).also { it.submit() }
        }
    }

    override fun isValid(): Boolean {
        return !this.pagePath.isNullOrEmpty() && !this.actionPath.isNullOrEmpty()
    }

    private var logId: String? = null

    fun logId(logId: String?): ClickEvent {
        this.logId = logId
        return this
    }

    override fun toProto(): GenericEvent.Builder {
        return super.toProto().apply {
            clickEventBody = ClickEventBody.newBuilder()
                .setLogid(logId ?: "")
                .setPage(pagePath ?: "")
                .setAction(actionPath ?: "")
                .build()
        }
    }
}
