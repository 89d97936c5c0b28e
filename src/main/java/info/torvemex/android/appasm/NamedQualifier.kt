/*
 * Qualifier whose string form is its value, the key used for named lookups.
 */
package info.torvemex.android.appasm

data class NamedQualifier(val value: String) : Qualifier {
    override fun toString(): String = value
}
