/*
 * A session is made only through Builder, whose build copies the product list, so later Builder
 * calls leave a built session unchanged; ApiEndpoint is the type of the policy a session holds.
 */
package app.log3

/**
 * One logging session of the app: its name and key, the policy that sizes its record cache, the
 * switch that gates all output, the uploader of log payloads and the sources (products) it serves.
 */
class LogSession private constructor(
    val name: String,
    val appKey: String,
    val policy: ApiEndpoint?,
    val enabled: Boolean,
    val uploader: LogFileUploader?,
    val products: List<LogSource>,
) {
    /** The record cache's policy: on or off, its flush bounds and capacity, debug output. */
    interface ApiEndpoint {
        fun isEnabled(): Boolean
        fun getMaxCount(): Int
        fun getMinCount(): Int
        fun getCapacity(): Int
        fun isDebug(): Boolean
    }

    /** A log file cache's settings: on or off, how often it is written out, the folder it lives in. */
    abstract class ApiPath(val imageBaseOn: Boolean) {
        abstract fun isEnabled(): Boolean
        abstract fun getIntervalSeconds(): Int
        abstract fun getDirectory(): String
    }

    class Builder {
        /**
         * Builder defaults: empty name and appKey, no policy or uploader, enabled true and no
         * products, so build() works with no setter called.
         */
        private var name = ""
        private var appKey = ""
        private var policy: ApiEndpoint? = null
        private var enabled = true
        private var uploader: LogFileUploader? = null
        private val products = ArrayList<LogSource>()

        fun name(name: String) = apply { this.name = name }
        fun appKey(appKey: String) = apply { this.appKey = appKey }
        fun policy(policy: ApiEndpoint) = apply { this.policy = policy }
        fun enabled(enabled: Boolean) = apply { this.enabled = enabled }
        /**
         * httpBridge is the setter for uploader.
         */
        fun httpBridge(uploader: LogFileUploader) = apply { this.uploader = uploader }
        /**
         * Sources accumulate across calls in order, and duplicates are kept.
         */
        fun products(vararg sources: LogSource) = apply { products.addAll(sources) }
        fun build() = LogSession(name, appKey, policy, enabled, uploader, products.toList())
    }
}
