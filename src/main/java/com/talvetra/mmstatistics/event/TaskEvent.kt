/*
 * Builds a "task" analytics event. Callers create it, then set type and status through chained
 * setters. toProto adds a TaskEventBody to the base event's proto. The event is valid only when
 * both the inherited page path and action path are non-empty.
 */
package com.talvetra.mmstatistics.event

import com.talvetra.mts.datatransfer.protobuf.GenericEvent
import com.talvetra.mts.datatransfer.protobuf.TaskEventBody

class TaskEvent private constructor() : Event<TaskEvent>("task") {
    companion object {
        @JvmStatic
        fun create(): TaskEvent {
            return TaskEvent()
        }
    }

    private var type: String? = null
    private var status: String? = null

    fun type(type: String?) = apply { this.type = type }

    fun status(status: String?) = apply { this.status = status }

    override fun isValid(): Boolean {
        return !this.pagePath.isNullOrEmpty() && !this.actionPath.isNullOrEmpty()
    }

    override fun toProto(): GenericEvent.Builder {
        // Every null becomes an empty string, because protobuf string setters reject null.
        return super.toProto().setTaskEventBody(
            TaskEventBody.newBuilder()
                .setType(type.orEmpty())
                .setStatus(status.orEmpty())
                .setPage(pagePath.orEmpty())
                .setAction(actionPath.orEmpty())
                .build()
        )
    }
}
