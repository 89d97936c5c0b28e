/*
 * Reveals streamed text one character per tick by posting a Runnable to a Handler, by default on
 * the main looper. The caller supplies text through textProvider in FLAT mode, tracked by
 * visibleChars, or through segmentsProvider in SEGMENT mode, tracked by segmentIndex and
 * charInSegment. start posts the ticker, and each tick advances the cursor, fires onProgress and
 * reschedules while running. Once caught up, a tick finishes if doneCheck is true, keeps polling
 * if streamEnded is set, and otherwise stops posting until start is called again.
 */
package com.talvetra.miraimind.message.msg

import android.os.Handler
import android.os.Looper

/**
 * 打字机效果控制器：按固定间隔逐字推进可见字符。
 * 两种拆分策略：整体 flat 与按段 segment。
 */
class StreamTypewriterController(
    private val handler: Handler = Handler(Looper.getMainLooper()),
    private val delayMillis: Long = DEFAULT_INTERVAL_MS,
) {

    companion object {
        /**
         * 1000 / 33 gives about 30 characters revealed per second.
         */
        const val DEFAULT_INTERVAL_MS = 33L
    }

    var enabled: Boolean = true
    var running: Boolean = false
        private set
    var visibleChars: Int = 0
        set(value) {
            field = value.coerceAtLeast(0)
        }
    var segmentIndex: Int = 0
        private set
    var charInSegment: Int = 0
        private set

    var onProgress: (() -> Unit)? = null
    var onFinished: (() -> Unit)? = null

    var streamEnded: Boolean = false
    var strategy: Strategy = Strategy.FLAT
    var doneCheck: () -> Boolean = { false }

    var textProvider: () -> CharSequence = { "" }
    var segmentsProvider: () -> List<CharSequence> = { emptyList() }

    fun setSegmentPosition(index: Int, charIndex: Int) {
        segmentIndex = index.coerceAtLeast(0)
        charInSegment = charIndex.coerceAtLeast(0)
    }

    fun start() {
        if (!enabled) return
        running = true
        // Removing first stops a repeated start from queuing a second ticker chain, which would
        // double the reveal speed.
        handler.removeCallbacks(ticker)
        handler.post(ticker)
    }

    fun stop() {
        running = false
        handler.removeCallbacks(ticker)
    }

    fun totalLength(): Int = when (strategy) {
        Strategy.FLAT -> textProvider().length
        Strategy.SEGMENT -> segmentsProvider().sumOf { it.length }
    }

    fun visibleLength(): Int = when (strategy) {
        Strategy.FLAT -> visibleChars
        Strategy.SEGMENT -> {
            val segments = segmentsProvider()
            var length = 0
            // Example: segments of lengths 4 and 6 with segmentIndex 1 and charInSegment 2 give 4
            // + 2 = 6; an index past the end counts every segment and ignores charInSegment.
            val fullSegments = segmentIndex.coerceAtMost(segments.size)
            for (i in 0 until fullSegments) {
                length += segments[i].length
            }
            if (segmentIndex < segments.size) {
                length += charInSegment
            }
            length
        }
    }

    fun isAtEnd(): Boolean {
        // This means caught up with text that may still grow: once doneCheck is true the flat and
        // last-segment cases report false.
        if (!running) return false
        return when (strategy) {
            Strategy.FLAT -> {
                val total = textProvider().length
                visibleChars >= total && !doneCheck()
            }
            Strategy.SEGMENT -> {
                val segments = segmentsProvider()
                if (segments.isEmpty()) {
                    true
                } else if (segmentIndex > segments.lastIndex) {
                    true
                } else if (segmentIndex < segments.lastIndex) {
                    false
                } else {
                    charInSegment >= segments[segmentIndex].length && !doneCheck()
                }
            }
        }
    }

    fun jumpToEnd() {
        when (strategy) {
            Strategy.FLAT -> {
                visibleChars = textProvider().length
            }
            Strategy.SEGMENT -> {
                val segments = segmentsProvider()
                if (segments.isEmpty()) {
                    segmentIndex = 0
                    charInSegment = 0
                } else {
                    // Places the cursor after the last character of the last segment, which
                    // visibleLength counts as everything shown.
                    segmentIndex = segments.lastIndex
                    charInSegment = segments[segmentIndex].length
                }
            }
        }
    }

    fun finish() {
        // stop runs before the callback, so onFinished can call start without the new tick being
        // removed.
        stop()
        onFinished?.invoke()
    }

    private fun scheduleNext() {
        if (!running) return
        // Each tick schedules at most one follow-up, and the running check drops the chain after
        // stop.
        handler.postDelayed(ticker, delayMillis)
    }

    private fun cancelTicks() {
        handler.removeCallbacks(ticker)
    }

    private fun advanceFlat() {
        val text = textProvider()
        if (visibleChars < text.length) {
            visibleChars++
            onProgress?.invoke()
            scheduleNext()
            return
        }
        if (doneCheck()) {
            finish()
            return
        }
        // Caught up but not done: with streamEnded the ticker keeps polling doneCheck every
        // interval; otherwise no tick runs again until start is called.
        if (streamEnded) {
            onProgress?.invoke()
            scheduleNext()
        } else {
            cancelTicks()
        }
    }

    private fun advanceSegment() {
        val segments = segmentsProvider()
        if (segments.isEmpty()) {
            if (doneCheck()) {
                finish()
            } else {
                if (streamEnded) scheduleNext() else cancelTicks()
            }
            return
        }

        if (segmentIndex >= segments.size) {
            if (doneCheck()) {
                finish()
            } else {
                if (streamEnded) scheduleNext() else cancelTicks()
            }
            return
        }

        val segment = segments[segmentIndex]
        // On a segment's last character, a non-final segment moves to the next index at char 0.
        // For example, length 3 at charInSegment 2 jumps ahead, so all 3 characters now count as
        // shown.
        if (charInSegment + 1 >= segment.length) {
            if (segmentIndex >= segments.lastIndex) {
                if (doneCheck()) {
                    charInSegment = segment.length
                    onProgress?.invoke()
                    finish()
                    return
                }
                // The final segment is pinned at full length and then waits for more text or
                // doneCheck, as the flat path does.
                charInSegment = segment.length
                onProgress?.invoke()
                if (streamEnded) scheduleNext() else cancelTicks()
                return
            }
            segmentIndex++
            charInSegment = 0
        } else {
            charInSegment++
        }
        onProgress?.invoke()
        scheduleNext()
    }

    enum class Strategy {
        FLAT,
        SEGMENT,
    }

    private val ticker = object : Runnable {
        override fun run() {
            // Skips a tick that runs after running was cleared.
            if (!running) return
            when (strategy) {
                Strategy.FLAT -> advanceFlat()
                Strategy.SEGMENT -> advanceSegment()
            }
        }
    }
}
