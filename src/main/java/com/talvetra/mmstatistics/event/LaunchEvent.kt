/*
 * Builds a "launch" event that records a cold or hot start, the launch source and a free-text
 * detail, and sends them as a LaunchEventBody. Callers set the source and info through the chained
 * setters before submit.
 */
package com.talvetra.mmstatistics.event

import com.talvetra.mts.datatransfer.protobuf.GenericEvent
import com.talvetra.mts.datatransfer.protobuf.LaunchEventBody
import com.talvetra.mts.datatransfer.protobuf.LaunchType

class LaunchEvent private constructor(type: Type) : Event<LaunchEvent>("launch") {

    interface Helper {
        val launchSource: Source
        val launchExtra: Map<String, String>?
    }

    enum class Source(val value: String) {
        Manual("user"),
        Push("push"),
        H5("h5"),
        ThirdApp("third"),
        Other("other")
    }

    enum class Type(val value: Int) {
        Cold(0),
        Hot(1)
    }

    /**
     * Kept as the enum's int so that toProto can map it with LaunchType.forNumber.
     */
    private var type: Int = type.value
    /**
     * Defaults to "user" when source() is never called.
     */
    private var source: String = Source.Manual.value
    var info: String? = null

    fun info(info: String?) = apply { this.info = info }

    fun source(source: Source) = apply { this.source = source.value }

    override fun toProto(): GenericEvent.Builder {
        val builder = super.toProto()
        val body = LaunchEventBody.newBuilder()
            .setType(LaunchType.forNumber(type) ?: LaunchType.UNRECOGNIZED)
            .setReason(source)
            .setDetail(info.orEmpty())
            .build()
        return builder.setLaunchEventBody(body)
    }

    companion object {
        @JvmStatic
        fun create(type: Type) = LaunchEvent(type)

        fun submit(type: Type, init: LaunchEvent.() -> Unit) {
            LaunchEvent(type).apply(init).submit()
        }
    }

    /**
     * No field is checked, so every launch event passes.
     */
    override fun isValid() = true
}
