package config

/** The web container's settings, read once from the business router when the container is set up. */
class ApiPath(
    val isProd: Boolean,
    val isDebug: Boolean,
    val isPreloadEnabled: Boolean,
    val appId: String,
    val downloadManager: ConfigValues,
    val pauseSdcardPath: String,
    val homeDir: String,
    val eventHandler: UserAgentSource,
    val isTest: Boolean
)
