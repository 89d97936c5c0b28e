package config

/** Marks an object whose PrefField fields are remote config values; app.appconfig.LocalConfigs lists them. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class RemoteConfigEntry
