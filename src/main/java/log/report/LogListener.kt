/*
 * Called once for each event that passes, together with the reporter that produced it.
 */
package log.report

/** Receives each web-container log event that a reporter lets through. */
interface LogListener {
    fun onLog(reporter: MKLogReporter, event: MKLogEvent)
}
