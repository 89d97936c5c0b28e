/*
 * Three boolean switches the web container queries: isMkEnabled, DNS disabling, caching.
 */
package config

/** The web container's switches, as the app sets them. */
interface FeatureFlagSet {
    fun isMkEnabled(): Boolean

    fun isDnsDisabled(): Boolean

    fun isCacheEnabled(): Boolean
}
