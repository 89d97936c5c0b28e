/*
 * Converts loosely typed values, such as those produced by JSON parsing, into Kotlin scalars,
 * collections and JSON text. The opt* methods wrap the to* converters, which return null for any
 * type or string they cannot read, and fall back to a default. toJsonValue and the two string
 * builders walk maps and lists recursively to build org.json trees, while normalizeValue, toMap
 * and toList rebuild them as Kotlin collections. In both directions, map entries whose key is not
 * a String are dropped.
 */
package app.json

import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Lightweight runtime JSON-to-model conversion helpers for value normalization and string generation.
 */
object JsonValueUtils {

    // The value is read as an integer flag; only 1 counts as true.
    fun optBoolean(value: Any?, defaultValue: Boolean = false): Boolean {
        // The value goes through toInteger, so 2 gives false, a Double 1.9 truncates to 1 and
        // gives true, and the string "true" parses to no integer and falls back to the default.
        return (toInteger(value) ?: if (defaultValue) 1 else 0) == 1
    }

    fun optInt(value: Any?, defaultValue: Int = 0): Int {
        return toInteger(value) ?: defaultValue
    }

    fun optLong(value: Any?, defaultValue: Long = 0): Long {
        return toLong(value) ?: defaultValue
    }

    fun optString(value: Any?, defaultValue: String = ""): String {
        return toStringValue(value) ?: defaultValue
    }

    @Suppress("UNCHECKED_CAST")
    fun toJsonValue(value: Any?): Any? {
        // JSONObject.NULL is used because putting a plain null into a JSONObject removes the key
        // instead of writing JSON null.
        if (value == null) return JSONObject.NULL
        // Other numbers, such as BigDecimal or Short, are not listed here and reach the final
        // toString, so BigDecimal 1.5 is written as the JSON string "1.5".
        if (value is String || value is Int || value is Long || value is Double || value is Float || value is Boolean) {
            return value
        }

        // Entries with non-String keys are skipped silently, and values are converted recursively.
        if (value is Map<*, *>) {
            val json = JSONObject()
            value.forEach { (key, raw) ->
                if (key is String) {
                    json.put(key, toJsonValue(raw))
                }
            }
            return json
        }

        if (value is List<*>) {
            val array = JSONArray()
            value.forEach { item ->
                array.put(toJsonValue(item))
            }
            return array
        }

        return value.toString()
    }

    fun toJsonArrayString(value: List<*>?): String {
        // Null and empty lists return the literal right away, and any exception during conversion
        // below also yields "[]" instead of propagating.
        if (value.isNullOrEmpty()) return "[]"
        return try {
            val array = JSONArray()
            value.forEach { item ->
                array.put(toJsonValue(item))
            }
            array.toString()
        } catch (_: Exception) {
            "[]"
        }
    }

    /**
     * Behaves like toJsonArrayString, but falls back to "{}" and keeps only entries with String
     * keys.
     */
    fun toJsonObjectString(value: Map<*, *>?): String {
        if (value.isNullOrEmpty()) return "{}"
        return try {
            val obj = JSONObject()
            value.forEach { (key, rawValue) ->
                if (key is String) {
                    obj.put(key, toJsonValue(rawValue))
                }
            }
            obj.toString()
        } catch (_: Exception) {
            "{}"
        }
    }

    /**
     * Number types not listed, such as BigDecimal or Short, become Long with any fraction
     * truncated, so BigDecimal 2.7 becomes 2.
     */
    fun normalizeValue(value: Any?): Any? {
        return when (value) {
            null, is String, is Int, is Long, is Double, is Float, is Boolean -> value
            is Map<*, *> -> toMap(value)
            is List<*> -> toList(value)
            is Number -> value.toLong()
            else -> value
        }
    }

    /**
     * Accepts more than optBoolean does: strings are compared in lower case, so "TRUE" gives true,
     * any nonzero Int or Long such as 2 gives true, and text like "yes" gives null.
     */
    fun toBoolean(value: Any?): Boolean? {
        return when (value) {
            is Boolean -> value
            is String -> when (value.lowercase(Locale.getDefault())) {
                "true", "1" -> true
                "false", "0" -> false
                else -> null
            }
            is Int -> value != 0
            is Long -> value != 0L
            else -> null
        }
    }

    /**
     * Only Double, Float, Int, Long and numeric strings convert; any other type, BigDecimal
     * included, gives null.
     */
    fun toDouble(value: Any?): Double? {
        return when (value) {
            is Double -> value
            is Float -> value.toDouble()
            is Int -> value.toDouble()
            is Long -> value.toDouble()
            is String -> value.toDoubleOrNull()
            else -> null
        }
    }

    /**
     * A Double outside plus or minus Float.MAX_VALUE gives null rather than an infinite Float, and
     * NaN also gives null because both comparisons are false for it.
     */
    fun toFloat(value: Any?): Float? {
        return when (value) {
            is Float -> value
            is Double -> if (value <= Float.MAX_VALUE && value >= -Float.MAX_VALUE) value.toFloat() else null
            is Int -> value.toFloat()
            is Long -> if (value.toFloat() <= Float.MAX_VALUE && value.toFloat() >= -Float.MAX_VALUE) value.toFloat() else null
            is String -> value.toFloatOrNull()
            else -> null
        }
    }

    /**
     * A Long outside the Int range gives null, but Double and Float truncate toward zero and
     * saturate, so 3.9 becomes 3 and 1e12 becomes Int.MAX_VALUE.
     */
    fun toInteger(value: Any?): Int? {
        return when (value) {
            is Int -> value
            is Long -> if (value >= Int.MIN_VALUE && value <= Int.MAX_VALUE) value.toInt() else null
            is String -> value.toIntOrNull()
            is Double -> value.toInt()
            is Float -> value.toInt()
            else -> null
        }
    }

    fun toList(value: Any?): List<Any?>? {
        if (value !is List<*>) return null
        return value.map { normalizeValue(it) }
    }

    /**
     * Strings must be integral text, so "1.5" gives null, while a Double 1.5 truncates to 1.
     */
    fun toLong(value: Any?): Long? {
        return when (value) {
            is Long -> value
            is Int -> value.toLong()
            is String -> value.toLongOrNull()
            is Double -> value.toLong()
            is Float -> value.toLong()
            else -> null
        }
    }

    /**
     * A linked map keeps the source's iteration order, and nested values are normalized
     * recursively.
     */
    fun toMap(value: Any?): Map<String, Any?>? {
        if (value !is Map<*, *>) return null
        val normalized = linkedMapOf<String, Any?>()
        value.forEach { (key, rawValue) ->
            if (key is String) {
                normalized[key] = normalizeValue(rawValue)
            }
        }
        return normalized
    }

    /**
     * Lists and maps come back as JSON text, while null and any other type give null, which makes
     * optString use its default.
     */
    fun toStringValue(value: Any?): String? {
        return when (value) {
            is String -> value
            is Number, is Boolean, is Char -> value.toString()
            is Enum<*> -> value.name
            is List<*> -> toJsonArrayString(value)
            is Map<*, *> -> toJsonObjectString(value)
            else -> null
        }
    }
}
