/*
 * Small config helpers: clamp bounds a number, e.g. clamp(5.0, 0.0, 1.0) gives 1.0, and parseJson
 * catches the parse error.
 */
package app.radar

import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the APM's stored and fetched configs.
 */
object ConfigParser {
    fun clamp(value: Double, min: Double, max: Double): Double = Math.min(max, Math.max(min, value))

    /** Null when the text is not a JSON object. */
    fun parseJson(json: String): JSONObject? = try {
        JSONObject(json)
    } catch (e: JSONException) {
        null
    }
}
