package info.torvemex.android.appasm

/** Marks a class as a bean: AppAsmContext binds it to the interface it implements. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class p_2
