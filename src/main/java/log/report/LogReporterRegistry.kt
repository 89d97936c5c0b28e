/*
 * Collects reporters in a copy-on-write list, so adding is thread-safe; registering the same
 * reporter twice keeps both entries.
 */
package log.report

import java.util.concurrent.CopyOnWriteArrayList

/** The reporters that the web container's log events go to. */
object LogReporterRegistry {
    private val reporters = CopyOnWriteArrayList<MKLogReporter>()

    @JvmStatic
    fun register(reporter: MKLogReporter) {
        reporters.add(reporter)
    }
}
