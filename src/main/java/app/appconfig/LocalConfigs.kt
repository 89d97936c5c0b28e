/*
 * addMarks builds the request's mark list. handleConfig takes each returned mark's config and
 * offers it to the sinks first, otherwise queuing the declared fields. fillSystemValues hands the
 * queue to a write and empties it. All three share the pending lock, so a fill never sees a
 * half-handled config.
 */
package app.appconfig

import android.content.ContentValues
import app.data.RecordSink
import com.talvetra.logic.ConfigSync
import com.talvetra.logic.TestMenuSync
import com.talvetra.miraimind.ConfigStore
import com.talvetra.miraimind.LazyConfigStore
import org.json.JSONObject

/**
 * The remote values that RemoteConfig, config3.RemoteConfig and debug.DebugConfig declare with
 * PrefField ("mark|key|type", I for Int): their marks join each config request, and a returned
 * config is kept under "config_v2_sp_<mark>_<key>", where ConfigPrefs and ConfigProvider read it.
 * The config stores (RecordSink) handle their own marks; the fields below are the marks no store
 * handles. Every field is a system value.
 */
object LocalConfigs {
    private val sinks = listOf<RecordSink>(
        ConfigStore.getInstance(), LazyConfigStore.getInstance(), ConfigSync.getInstance(), TestMenuSync.getInstance(),
    )

    /**
     * Parsed into lists of (key, isInt) pairs per mark: "5" gives ugc_gif_max_size and
     * ugc_image_max_size, both ints, and "11" gives im_retry_ip as a string.
     */
    private val fields = listOf(
        "5|ugc_gif_max_size|I", "5|ugc_image_max_size|I", "6|msg_like_show_webpage|I", "8|use_android_ucrop|I",
        "9|bot_reward_switch|I", "11|im_retry_ip|S", "38|stream_im_merge_msg_timeout_limit|I",
    ).map { it.split('|') }.groupBy({ it[0] }, { it[1] to (it[2] == "I") })

    /** Values of the configs handled since the last fill, waiting to be written. */
    private val pending = ContentValues()

    fun addMarks(marks: MutableList<String>) {
        val own = ArrayList<String>()
        // The marks left in own by the sinks come first, then the local ones. Duplicates and marks
        // already requested are skipped, so calling twice adds nothing.
        sinks.forEach { it.deleteKeys(own) }
        (own + fields.keys).distinct().filterNot { it in marks }.forEach { marks.add(it) }
    }

    /** Returns false for a mark no local field declares, so the caller hands it on. */
    fun handleConfig(mark: String, config: JSONObject): Boolean {
        synchronized(pending) {
            if (sinks.any { it.applyJson(mark, config) }) return true
            val keys = fields[mark] ?: return false
            // Keys absent from the config leave any value already pending untouched.
            keys.filter { (key, _) -> config.has(key) }.forEach { (key, isInt) ->
                val name = "config_v2_sp_${mark}_$key"
                // For mark 5 the name is config_v2_sp_5_ugc_gif_max_size. A non-numeric value for
                // an int key is stored as 0.
                if (isInt) pending.put(name, config.optInt(key)) else pending.put(name, config.optString(key))
            }
        }
        return true
    }

    fun fillUserValues(values: ContentValues) {
        synchronized(pending) { sinks.forEach { it.insertRecord(values) } }
    }

    fun fillSystemValues(values: ContentValues) {
        synchronized(pending) {
            sinks.forEach { it.updateRecord(values) }
            values.putAll(pending)
            // Cleared after copying, so each pending value reaches one system fill only; user
            // fills never receive it.
            pending.clear()
        }
    }
}
