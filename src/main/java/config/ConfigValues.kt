package config

/** The app's values the web container reads; each is read when asked, so it follows the current user. */
class ConfigValues(
    val deviceIdProvider: () -> String,
    val userIdProvider: () -> String,
    val languageProvider: () -> String,
    val countryProvider: () -> String,
    val versionNameProvider: () -> String,
    val versionCodeProvider: () -> Int?,
    val loginInfoProvider: () -> String
)
