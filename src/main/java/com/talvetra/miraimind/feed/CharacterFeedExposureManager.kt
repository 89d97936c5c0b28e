/*
 * Sends click and exposure reports for character feed items to the FeedApi service on a background
 * coroutine scope, ignoring any call whose logMap is null or empty. Clicks are sent on every call,
 * while an exposure is sent only once per distinct logMap until clear() empties the remembered
 * set. Each request is wrapped in runCatching, so a failed call is dropped, and the SupervisorJob
 * keeps one failure from cancelling other sends.
 */
package com.talvetra.miraimind.feed

import com.dd.base.CommonParam
import com.talvetra.miraimind.feed.image.FeedApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import app.netlib.NetLib
import java.util.LinkedHashSet
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class CharacterFeedExposureManager {

    companion object {
        const val TYPE_CLICK = "1"
        const val TYPE_EXPOSURE = "2"
    }

    /**
     * A pool of three worker threads, named with a counting suffix such as 1, 2 and 3, runs every
     * request launched on scope.
     */
    private val dispatcher: ExecutorCoroutineDispatcher by lazy {
        val idx = AtomicInteger(0)
        Executors.newFixedThreadPool(3) { r ->
            Thread(r, "__CharacterFeedExposure__" + idx.incrementAndGet())
                .apply { priority = Thread.NORM_PRIORITY }
        }.asCoroutineDispatcher()
    }
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    /**
     * Holds the logMap values already sent as exposures, and only clear() empties it.
     */
    private val exposedKeys = LinkedHashSet<String>()

    fun clear() {
        exposedKeys.clear()
    }

    fun click(logMap: String?, index: String) {
        if (logMap.isNullOrEmpty()) return
        scope.launch {
            runCatching {
                NetLib.getService(FeedApi::class.java)
                    .exposureCharacterFeed(
                        CommonParam(
                            mapOf("logMap" to logMap, "type" to TYPE_CLICK, "index" to index)
                        )
                    )
            }
        }
    }

    fun exposure(logMap: String?, index: String) {
        if (logMap.isNullOrEmpty()) return
        // Only the first exposure of a given logMap starts a request, so a later call with the
        // same logMap but a different index sends nothing.
        if (!exposedKeys.contains(logMap) && exposedKeys.add(logMap)) {
            scope.launch {
                runCatching {
                    NetLib.getService(FeedApi::class.java)
                        .exposureCharacterFeed(
                            CommonParam(
                                mapOf("logMap" to logMap, "type" to TYPE_EXPOSURE, "index" to index)
                            )
                        )
                }
            }
        }
    }

}
