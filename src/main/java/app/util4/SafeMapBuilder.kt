/*
 * Builds a SafeMap from key-value pairs, leaving out any pair whose value is null.
 */
package app.util4

import com.talvetra.android.audio_room_link.util.SafeMap

inline fun buildSafeMap(vararg pairs: Pair<String, String?>): SafeMap {
    val map = SafeMap()
    for ((key, value) in pairs) {
        if (value != null) {
            map.put(key, value)
        }
    }
    return map
}
