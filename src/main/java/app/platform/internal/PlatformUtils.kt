package app.platform.internal

import app.platform.internal.f
import app.platform.internal.m_2
import o50.d_2
import x40.v0_2

/**
 * Platform helpers: the platform implementation instance, version checks
 * and casts to a base type.
 */
internal object PlatformUtils {

    /**
     * The platform-specific implementation instance.
     */
    @JvmField
    val PLATFORM: m_2 = d_2()

    /**
     * Checks if the active compiler version is at least the specified version.
     * @since 1.2
     */
    @v0_2
    @SinceKotlin("1.2")
    fun isVersionAtLeast(major: Int, minor: Int, patch: Int): Boolean =
        KotlinVersion.CURRENT.isAtLeast(major, minor, patch)

    /**
     * Safely casts an object to the specified generic type [T].
     * Throws a comprehensive [ClassCastException] or [ClassNotFoundException]
     * detailing ClassLoader contexts if the cast is impossible.
     */
    @f
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : Any> Any.castOrThrow(): T {
        try {
            // T is reified, so this cast is checked at runtime and can really throw.
            return this as T
        } catch (e: ClassCastException) {
            val thisCl = this.javaClass.classLoader
            val baseCl = T::class.java.classLoader
            // The same class loaded by two different loaders never casts across them, so a loader
            // mismatch is reported as ClassNotFoundException, keeping the original exception as
            // cause.
            if (thisCl != baseCl) {
                throw ClassNotFoundException(
                    "Instance class was loaded from a different classloader: $thisCl, " +
                            "base type classloader: $baseCl",
                    e,
                )
            }
            // Both loaders match, so the types really differ; rethrow unchanged.
            throw e
        }
    }
}
