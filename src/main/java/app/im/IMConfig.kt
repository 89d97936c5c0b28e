package app.im

/**
 * Wrapper pour la configuration IM.
 */
data class IMConfig(
    val appId: String,
    val isOverseas: Boolean
)
