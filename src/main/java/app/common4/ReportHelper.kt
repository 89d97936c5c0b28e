/*
 * Keeps only the time of the latest report, in epoch ms; 0 means none yet, and @Volatile lets
 * other threads see the newest value.
 */
package app.common4

/** Notes the last tap that opened a chat from a card or a chat route. */
object ReportHelper {
    @Volatile
    var lastChatClickAt = 0L
        private set

    fun report() {
        lastChatClickAt = System.currentTimeMillis()
    }
}
