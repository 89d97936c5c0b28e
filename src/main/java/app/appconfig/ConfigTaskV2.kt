/*
 * Fetches remote configuration for a set of marks and stores it. startPost launches
 * startPostNoThread on an isolated dispatcher, which collects marks from AppConfigRegistry and
 * LocalConfigs and calls getConfigV2. getConfigV2 posts the marks joined by commas, unwraps the
 * response and saves each mark's config under a "configV2_" key, handing it to LocalConfigs or
 * AppConfigRegistry. It then writes LocalConfigs' values into KV. Errors while requesting or
 * saving are caught by runCatching and dropped.
 */
package app.appconfig

import android.content.ContentValues
import app.netlib.NetLib
import app.net4.ApiResponses
import app.threads.IsolatedDispatchers
import app.util3.StringUtils
import com.dd.base.CommonParam
import com.talvetra.framework.storage.kv.KV
import com.talvetra.miraimind.appconfig.AppConfigRegistry
import com.talvetra.miraimind.appconfig.AppConfigRouterImpl
import com.talvetra.miraimind.appconfig.ConfigApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConfigTaskV2 : Subscribe {

    override fun startPost(scope: CoroutineScope) {
        scope.launch(IsolatedDispatchers.rightNowDispatcher) {
            startPostNoThread()
        }
    }

    override fun isEnabled(): Boolean = true

    /**
     * Any exception from collecting marks or fetching is caught here and ignored, so callers never
     * see a failure.
     */
    override suspend fun startPostNoThread() {
        runCatching {
            val marks = collectMarks()
            getConfigV2(marks)
        }
    }

    suspend fun getConfigV2(marks: List<String>, otherParams: Map<String, String>? = null) {
        runCatching {
            // With no marks, no request is sent and clearKv does not run.
            if (marks.isEmpty()) return
            // For marks ["a","b"] the body holds "a,b"; otherParams is added afterwards, so a
            // "marks" entry in it replaces the joined list.
            val body = mapOf(
                "marks" to StringUtils.join(marks, ","),
            ).toMutableMap()
            if (otherParams != null) {
                body.putAll(otherParams)
            }
            val configApi = NetLib.getService(ConfigApi::class.java)
            val request = CommonParam(body)
            // getDataOrThrow throws on a failed response, which skips saving and clearKv.
            val result = ApiResponses.getDataOrThrow(configApi.postV2(request))
            saveConfigs(result, marks)
            clearKv()
        }
    }

    fun collectMarks(): List<String> {
        val marks = arrayListOf<String>()
        val markSet = AppConfigRegistry.getBackupHandlerMarks()
        marks.addAll(markSet)
        // The list is handed to LocalConfigs.addMarks after the registry marks are added, and is
        // returned in whatever state that call leaves it.
        LocalConfigs.addMarks(marks)
        return marks
    }

    // Stores each returned config and passes it on unless it is handled locally
    fun saveConfigs(any: Any?, marks: List<String>) {
        (any as? Map<*, *>)?.let { map ->
            val appConfig = org.json.JSONObject(map)
            // Runs only when the response is a Map; any other result stores and dispatches
            // nothing.
            marks.forEach {
                // A mark "home" is stored under "configV2_home".
                val key = "configV2_$it"
                val config = appConfig.optJSONObject(it)
                if (config != null) {
                    KV.putSystemValue(key, config.toString())
                    // When LocalConfigs.handleConfig returns true, the config is not dispatched to
                    // AppConfigRegistry.
                    if (LocalConfigs.handleConfig(it, config).not()) {
                        AppConfigRegistry.dispatchBackup(it, config)
                    }
                } else {
                    // A mark that is missing from the response, or whose value is not a JSON
                    // object, is still dispatched, with null.
                    AppConfigRegistry.dispatchBackup(it, null)
                }
            }
        }
    }

    /**
     * Each construction calls init, which creates an AppConfigRouterImpl and keeps no reference to
     * it.
     */
    init {
        init()
    }

    fun init() {
        AppConfigRouterImpl()
    }

    /**
     * LocalConfigs fills two ContentValues. The user values are written to both the user and
     * system stores, and then the system values are written.
     */
    fun clearKv() {
        val values = ContentValues()
        val user = ContentValues()
        LocalConfigs.fillUserValues(user)
        LocalConfigs.fillSystemValues(values)
        KV.putUserValues(user)
        KV.putSystemValues(user)
        KV.putSystemValues(values)
    }
}
