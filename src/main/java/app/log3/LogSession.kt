package app.log3

/**
 * One logging session of the app: its name and key, the policy that decides which sources log, the
 * switch that gates all output, the uploader of log payloads and the sources (products) it serves.
 */
class LogSession private constructor(
    val name: String,
    val appKey: String,
    val policy: Policy?,
    val enabled: Boolean,
    val uploader: LogFileUploader?,
    val products: List<LogSource>,
) {
    /** Decides whether a source's records are kept. */
    interface Policy {
        fun accept(source: LogSource): Boolean
    }

    class Builder {
        private var name = ""
        private var appKey = ""
        private var policy: Policy? = null
        private var enabled = true
        private var uploader: LogFileUploader? = null
        private val products = ArrayList<LogSource>()

        fun name(name: String) = apply { this.name = name }
        fun appKey(appKey: String) = apply { this.appKey = appKey }
        fun policy(policy: Policy) = apply { this.policy = policy }
        fun enabled(enabled: Boolean) = apply { this.enabled = enabled }
        fun httpBridge(uploader: LogFileUploader) = apply { this.uploader = uploader }
        fun products(vararg sources: LogSource) = apply { products.addAll(sources) }
        fun build() = LogSession(name, appKey, policy, enabled, uploader, products.toList())
    }
}
