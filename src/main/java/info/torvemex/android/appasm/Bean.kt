package info.torvemex.android.appasm

/** Marks a class as a bean: AppAsmContext registers it under the interface it implements. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Bean
