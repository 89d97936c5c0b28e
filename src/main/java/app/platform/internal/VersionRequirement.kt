package app.platform.internal

import kotlin.DeprecationLevel
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.internal.RequireKotlinVersionKind

/**
 * Declares the minimum Kotlin version required by the annotated declaration.
 *
 * @property version The minimum version required
 * @property versionKind The kind of version requirement
 * @property errorCode The error code to report
 * @property message Additional message for the requirement
 * @property level The deprecation level
 *
 * @since 1.2
 */
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.TYPEALIAS,
)
/**
 * Source retention: compiled classes keep no trace of this annotation, so it cannot be read by
 * reflection at runtime. Its defaults are a language version requirement at ERROR level with an
 * empty message.
 */
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
@SinceKotlin("1.2")
@Repeatable
internal annotation class VersionRequirement(
    val version: String,
    val versionKind: RequireKotlinVersionKind = RequireKotlinVersionKind.LANGUAGE_VERSION,
    val errorCode: Int = -1,
    val message: String = "",
    val level: DeprecationLevel = DeprecationLevel.ERROR,
)
