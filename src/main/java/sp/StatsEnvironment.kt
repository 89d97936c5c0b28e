package sp

import android.util.Log

/** Settings and hooks of the statistics module; members are added as its callers need them. */
object StatsEnvironment {
    /** Reports an internal fault of the statistics module. */
    fun report(message: String, stackTrace: String) {
        Log.e("MMStatistics", "$message\n$stackTrace")
    }
}
