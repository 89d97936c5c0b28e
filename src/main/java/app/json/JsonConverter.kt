/*
 * Turns org.json trees into plain Kotlin maps, lists and scalars. convertObject and convertArray
 * walk their containers and send each element through unwrapValue, which recurses back into them
 * for nested objects and arrays and narrows numbers through unwrapNumber. parseToMap and
 * convertObjectSafe wrap that walk and report any failure as an IllegalArgumentException that
 * keeps the original exception as its cause.
 */
package app.json

import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONObject

internal object JsonConverter {

    /**
     * Indexes from 0 to length minus 1, so the list keeps the array's order and an empty array
     * gives an empty list.
     */
    fun convertArray(array: JSONArray): List<Any?> = (0 until array.length()).mapTo(mutableListOf()) { i ->
        unwrapValue(array.get(i))
    }

    fun convertObject(obj: JSONObject): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        for (key in obj.keys()) {
            result[key] = unwrapValue(obj.get(key))
        }
        return result
    }

    /**
     * Errors from the JSONObject constructor and from the conversion are both caught, so malformed
     * text and conversion failures reach the caller the same way.
     */
    fun parseToMap(jsonString: String): Map<String, Any?> {
        try {
            val obj = JSONObject(jsonString)
            return convertObject(obj)
        } catch (e: Exception) {
            throw IllegalArgumentException(
                "Invalid JSON string provided.",
                e,
            )
        }
    }

    /**
     * Reports failure with the same message as parseToMap, although it receives an already parsed
     * object.
     */
    fun convertObjectSafe(jsonObj: JSONObject): Map<String, Any?> {
        try {
            return convertObject(jsonObj)
        } catch (e: Exception) {
            throw IllegalArgumentException(
                "Invalid JSON string provided.",
                e,
            )
        }
    }

    /**
     * Chooses the narrowest type that keeps the value's decimal text: 42L becomes Int 42,
     * 3000000000 stays a Long, 1.5 becomes Float 1.5f, and 0.1 stays a Double because 0.1f widened
     * back does not equal 0.1.
     */
    fun unwrapNumber(number: Number): Any {
        val raw = number.toString()
        raw.toLongOrNull()?.let { longValue ->
            return if (longValue in Int.MIN_VALUE..Int.MAX_VALUE) longValue.toInt() else longValue
        }

        // Integral text was handled above, so a whole Double such as 2.0, whose text is "2.0",
        // lands here and becomes Float 2.0f.
        raw.toDoubleOrNull()?.let { doubleValue ->
            val floatValue = doubleValue.toFloat()
            return if (floatValue.toDouble() == doubleValue) floatValue else doubleValue
        }

        // Reached only when the number's text parses as neither a Long nor a Double.
        return BigDecimal(number.toString())
    }

    fun unwrapValue(value: Any?): Any? {
        return when (value) {
            // JSONObject.NULL is org.json's marker for JSON null, so it becomes a Kotlin null just
            // like a real null.
            null, JSONObject.NULL -> null
            is JSONObject -> convertObject(value)
            is JSONArray -> convertArray(value)
            is String, is Boolean -> value
            is Number -> unwrapNumber(value)
            else -> value
        }
    }
}
