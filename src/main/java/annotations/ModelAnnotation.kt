package annotations

/** Marks a class as a data model. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ModelAnnotation
