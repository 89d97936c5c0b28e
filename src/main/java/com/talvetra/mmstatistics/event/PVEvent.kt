/*
 * Records page views as an Enter event when a page shows and an Exit event when it leaves, linked
 * by a shared page id and sent as a PVEventBody. A static LRU cache, keyed by the helper's
 * hashCode, holds each page's id and enter time. Because of this, an Exit must follow an Enter on
 * the same helper object to carry an id and a duration. Submitting an Enter also renews
 * ExposureEvent's page session.
 */
package com.talvetra.mmstatistics.event

import android.util.LruCache
import com.talvetra.mmstatistics.event.Event.Page
import com.talvetra.mts.datatransfer.protobuf.GenericEvent
import com.talvetra.mts.datatransfer.protobuf.PVEventBody
import com.talvetra.mts.datatransfer.protobuf.PVType
import sp.StatsEnvironment
import java.util.UUID

class PVEvent private constructor(
    private val _type: Type
) : Event<PVEvent>("pv") {

    interface Helper {
        val pvPage: Page?
        val pvExtra: Map<String, String>?
        val isContainer: Boolean
        val isCustomLifecycle: Boolean
    }

    enum class Type(val value: Int) {
        Enter(0), Exit(1)
    }

    private var type: Int = _type.value
    private var pageId: String? = null
    private var duration: Long? = null
    private var isNew: Int? = null
    private var isContainer: Int? = null

    override fun isValid(): Boolean {
        // Reports the event invalid when no page path was set.
        if (pagePath == null) return false
        // An Exit with no cached Enter keeps a null pageId and so is rejected here.
        return pageId?.isNotEmpty() == true
    }

    fun page(helper: Helper): PVEvent {
        // Falls back to the helper's class simple name when no Page is given.
        pagePath = helper.pvPage?.path ?: helper.javaClass.simpleName
        requireId = helper.pvPage?.requireId
        val hashCode = helper.hashCode()
        when (_type) {
            Type.Enter -> {
                // Entries are not removed on exit, so re-entering the same helper sends 1, which
                // the proto receives as isBack.
                isNew = if (pageEnterTime[hashCode] != null) 1 else 0
                pageId = UUID.randomUUID().toString()
                pageEnterTime.put(hashCode, pageId!! to System.currentTimeMillis())
            }
            Type.Exit -> {
                val entry = pageEnterTime.get(hashCode)
                if (entry != null) {
                    pageId = entry.first
                    // Example: a page entered at 1000 ms and exited at 4500 ms gives a duration of
                    // 3500.
                    duration = System.currentTimeMillis() - entry.second
                }
            }
        }
        isContainer = if (helper.isContainer) 1 else 0
        putExtras(helper.pvExtra)
        return this
    }

    override fun submit() {
        // The session is renewed after the enter event is sent, so exposures logged from then on
        // hash with the new session.
        super.submit()
        if (_type == Type.Enter) {
            ExposureEvent.updatePageSession()
        }
    }

    override fun toProto(): GenericEvent.Builder {
        val builder = super.toProto()
        val body = PVEventBody.newBuilder()
            .setType(PVType.forNumber(type) ?: PVType.UNRECOGNIZED)
            .setPageId(pageId.orEmpty())
            .setDuration(duration ?: 0L)
            .setIsBack(isNew?.toLong() ?: 0)
            .setIsContainer(isContainer?.toLong() ?: 0)
            .setPage(pagePath.orEmpty())
            .build()
        return builder.setPvEventBody(body)
    }

    companion object {

        /**
         * Holds at most 100 pages; once a page is evicted, its Exit finds no entry.
         */
        private val pageEnterTime = LruCache<Int, Pair<String, Long>>(100)

        @JvmStatic
        private fun create(type: Type) = PVEvent(type)

        @JvmStatic
        fun onPageEnter(pageHelper: Helper) {
            onPageEnter(pageHelper, true)
        }

        /**
         *  @param helper: 页面Helper
         *  @param filter 控制是否是基于页面回调调用
         *
         */
        internal fun onPageEnter(helper: Any?, filter: Boolean = false) {
            (helper as? Helper)?.let {
                // The public overloads pass filter true; the internal default of false skips
                // helpers that run a custom lifecycle, and a null pvPage sends nothing.
                if (it.pvPage != null && (filter || !it.isCustomLifecycle))
                    create(Type.Enter).page(it).submit()
            }
            (helper as? ExposureEvent.Helper)?.let {
                if (StatsEnvironment.isEnabled) {
                    StatsEnvironment.setUploadInterval(it.uploadInterval)
                }
            }
        }

        @JvmStatic
        fun onPageExit(pageHelper: Helper) {
            onPageExit(pageHelper, true)
        }

        /**
         *  @param helper: 页面Helper
         *  @param filter 控制是否是基于页面回调调用
         */
        internal fun onPageExit(helper: Any?, filter: Boolean = false) {
            (helper as? Helper)?.let {
                if (it.pvPage != null && (filter || !it.isCustomLifecycle))
                    create(Type.Exit).page(it).submit()
            }
            // Resets the upload interval on every exit while stats are enabled, whatever type the
            // helper is.
            if (StatsEnvironment.isEnabled) {
                StatsEnvironment.resetUploadInterval()
            }
        }

        fun submit(action: Type, init: PVEvent.() -> Unit) {
            PVEvent(action).apply(init).submit()
        }
    }
}
