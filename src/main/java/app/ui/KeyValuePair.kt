/*
 * Optional key and value, rendered by toString as key=value after a marker.
 */
package app.ui

data class KeyValuePair(
    var key: String? = null,
    val value: String? = null
) {
    override fun toString(): String = "&&&$key=$value"
}
