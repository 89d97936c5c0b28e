package app.internal

/**
 * Marks declarations meant only for this code base's own use.
 */
@Retention(AnnotationRetention.BINARY)
annotation class InternalApi
