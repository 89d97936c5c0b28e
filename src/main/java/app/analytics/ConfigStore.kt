/*
 * Reads the JSON object stored under "configV2_" plus the key into a map. A missing entry gives an
 * empty map, and unparseable or null JSON gives an empty LinkedHashMap.
 */
package app.analytics

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvetra.framework.storage.kv.KV

object ConfigStore {

    fun getConfigMap(key: String): Map<String, Any> {
        return KV.getSystemString(
            "configV2_$key",
            "{}"
        ).runCatching {
            Gson().fromJson<HashMap<String,Any>>(this, ConfigMapType().type)
        }.getOrNull() ?: linkedMapOf()
    }

    class ConfigMapType : TypeToken<HashMap<String, Any>>()
}
