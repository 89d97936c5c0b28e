/*
 * Replaces the shared timestamp format with one that sleeps inside format and notes any
 * overlapping call. Two threads then log at the same moment. The test expects both entries logged
 * and the format never entered by both threads at once.
 */
package rtc.audio

import java.text.FieldPosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class LoggerTest {
    @Test
    fun twoThreadsLoggingAtOnceTakeTheSharedTimestampFormatInTurn() {
        val shared = LogTimestamp.dateFormat
        val inUse = AtomicInteger()
        val overlapped = AtomicBoolean()
        // The shared format, noting when a second thread enters it before the first has left.
        LogTimestamp.dateFormat = object : SimpleDateFormat(shared.toPattern()) {
            override fun format(date: Date, toAppendTo: StringBuffer, pos: FieldPosition): StringBuffer {
                // A count above 1 means a second thread entered before the first left.
                if (inUse.incrementAndGet() > 1) overlapped.set(true)
                try {
                    // The 100 ms sleep widens the window, so unguarded concurrent calls are sure
                    // to overlap.
                    Thread.sleep(100)
                    return super.format(date, toAppendTo, pos)
                } finally {
                    inUse.decrementAndGet()
                }
            }
        }
        val logs = try {
            // Drains first, so entries left by earlier tests are not counted.
            Logger.drainLogs()
            val start = CountDownLatch(1)
            // Both threads wait on one latch, so they start logging together.
            val threads = listOf("first", "second").map { text -> thread { start.await(); Logger.logDebug(text) } }
            start.countDown()
            threads.forEach { it.join() }
            Logger.drainLogs()
        } finally {
            // The original format is restored even if logging throws.
            LogTimestamp.dateFormat = shared
        }
        // Entries are separated by backticks, so two non-empty pieces mean both messages were
        // logged.
        assertEquals(2, logs.split("`").count { it.isNotEmpty() })
        assertFalse("two threads formatted with the shared SimpleDateFormat at once", overlapped.get())
    }
}
