/*
 * Sends feed exposure and click reports to FeedApi on a background pool of three threads.
 * Exposures are deduplicated by their logMap string in a set held in memory until clear() is
 * called, while clicks are sent every time. Each request runs in its own coroutine under a
 * SupervisorJob, and runCatching absorbs any failure, so one failed report neither cancels the
 * others nor reaches the caller.
 */
package com.talvetra.miraimind.feed.image

import app.netlib.NetLib
import com.dd.base.CommonParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

object FeedExposureManager {
    private val dispatcher by lazy {
        val count = AtomicInteger(0)
        // Threads take a running counter in their names, such as __FeedExposure__1.
        Executors.newFixedThreadPool(3) { command ->
            Thread(command, "__FeedExposure__${count.incrementAndGet()}").apply {
                priority = Thread.NORM_PRIORITY
            }
        }.asCoroutineDispatcher()
    }
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    /**
     * Holds every logMap already sent as an exposure since the last clear().
     */
    private val exposed = mutableSetOf<String>()


    fun clear() {
        exposed.clear()
    }

    private const val EXPOSURE = "exposure"
    private const val CLICK = "click"

    /**
     * 上报点击，type为click
     */
    fun click(logMap: String?) {
        if (logMap.isNullOrEmpty()) return
        scope.launch {
            runCatching {
                NetLib.getService(FeedApi::class.java).exposureFeed(
                    CommonParam(
                        mapOf(
                            "logMap" to logMap,
                            "type" to CLICK,
                        )
                    )
                )
            }
        }
    }

    fun exposure(logMap: String?) {
        if (logMap.isNullOrEmpty()) return
        // The logMap is marked before sending, so a failed request is not retried.
        if (exposed.contains(logMap)) return
        exposed.add(logMap)
        scope.launch {
            runCatching {
                NetLib.getService(FeedApi::class.java).exposureFeed(
                    CommonParam(
                        mapOf(
                            "logMap" to logMap,
                            "type" to EXPOSURE,
                        )
                    )
                )
            }
        }
    }
}
