/*
 * Interface only: host lists and configuration come back as JSON strings, alongside switches for
 * SSL, fallback and offline mode.
 */
package hostfilter

/** The web container's host settings: which hosts pages may load, and how. */
interface HostFilter {
    fun getHostListJson(): String

    fun setExtraInfo(info: String?)

    fun shouldUseSsl(): Boolean

    fun isFallbackAllowed(): Boolean

    fun isOffline(): Boolean

    fun getHostConfigJson(): String

    fun isHostAllowed(host: String): Boolean
}
