/*
 * Global mutable settings of the statistics module: plain vars plus provider lambdas that callers
 * replace. Until they are replaced, the providers give empty values (an empty id, 0 or null) and
 * the uploader reports failure.
 */
package sp

import android.util.Log
import com.talvetra.mmstatistics.datastore.EventDataStore
import com.talvetra.mmstatistics.event.EventVariable
import com.talvetra.mmstatistics.event.RequireInfoMap
import java.io.File
import java.util.UUID

/** Settings and hooks of the statistics module; members are added as its callers need them. */
object StatsEnvironment {
    /** Events are dropped until the app turns statistics on. */
    var isEnabled = false
    /**
     * A random id made once, when the object is first used, unless the app replaces it.
     */
    var sessionId: String = UUID.randomUUID().toString()
    var userIdProvider: () -> String = { "" }
    /** A NetType number. */
    var networkProvider: () -> Int = { 0 }
    /** Longitude first, latitude second. */
    var locationProvider: () -> Pair<Double, Double>? = { null }
    var extrasProvider: () -> Map<String, String>? = { null }
    /** Gives an event without its own requireId the one registered for its class, page and action. */
    var idProvider = RequireInfoMap()
    /** The device and app fields of every uploaded pack; each event also carries its channel and version. */
    var commonHeader = EventVariable()
    /**
     * Another name for commonHeader that follows later reassignments, since the getter reads the
     * field each time.
     */
    val appInfo get() = commonHeader
    var autoUploadEnabled = true
    var uploadOnce = false
    /** How many stored events start an upload without being asked. */
    var uploadThreshold = 100
    /** Sends one pack file; true when the server took it. */
    var uploader: (File) -> Boolean = { false }
    var uploadCondition: () -> Boolean = { true }

    /**
     * Passes the interval in seconds to EventDataStore; resetUploadInterval calls the no-argument
     * form instead.
     */
    fun setUploadInterval(seconds: Long) {
        EventDataStore.enableAutomaticUpload(seconds)
    }

    fun resetUploadInterval() {
        EventDataStore.enableAutomaticUpload()
    }

    /** Reports an internal fault of the statistics module. */
    fun report(message: String, stackTrace: String) {
        Log.e("MMStatistics", "$message\n$stackTrace")
    }
}
