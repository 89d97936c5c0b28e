/*
 * Collects developer-tool helpers around one stored flag and a file-sharing flow. fetchStageNet
 * reads a remote config on a background coroutine and writes whether the device counts as an inner
 * user to KeyValueStore under innerUserKey. isInnerUser only reads that stored value, so it
 * returns false until a fetch has written true. openFile opens a file picker rooted at the app's
 * private files directory and passes the chosen file to a share chooser.
 */
package app.devtools

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import app.diagnostics.AppContextHolder
import com.example.baselibrary.R
import com.talvetra.miraimind.BuildConfig
import com.google.firebase.analytics.FirebaseAnalytics
import fileselector.ui.ToolbarStyle
import app.net3.HttpClientManager
import okhttp3.Request
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.KeyValueStore
import model.FileItem
import ui.callback.ListCallback

object ActivityHelper {
    var version: String = "demoapp_1.3.0"
        set(value) { field = value }
        get() = field

    private val innerUserKey = "key_is_inner_user"
    fun isInnerUser(): Boolean {
        return KeyValueStore.getBoolean(innerUserKey, false)
    }

    /**
     * Returns at once and writes the flag later on a Default dispatcher thread, because the
     * execute call blocks.
     */
    fun fetchStageNet() {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val request = Request.Builder().url("https://config.stage.example/app-server/api/app/intranet/config").build()
                val resp = HttpClientManager.getManager().okHttpClient.newCall(request).execute().use { it.body?.string().orEmpty() }
                // The data field is parsed again as JSON, and a missing field falls back to an
                // empty object. For example, {"data":{"intranetEnvironment":"1"}} yields true,
                // while any other value or an absent key yields false.
                val data = JSONObject(resp).optString("data", "{}")
                val json = JSONObject(data)
                val inner = json.optString("intranetEnvironment","") == "1"
                KeyValueStore.putBoolean(innerUserKey, inner)
                // The analytics property is set only on true, so a false result leaves an earlier
                // property in place.
                if (inner) {
                    AppContextHolder.getApplication()?.let { app ->
                        FirebaseAnalytics.getInstance(app).setUserProperty("is_test_user", "true")
                    }
                }
            } catch (_: Throwable) {
                // Any network or parse failure stores false, so an earlier true is not kept.
                KeyValueStore.putBoolean(innerUserKey, false)
            }
        }
    }

    fun openFile(activity: Activity) {
        val style = ToolbarStyle().apply {
            setLightGrayColor(R.color.blue)

            setWhiteColor(com.normelix.mk.business.R.color.white)

            setSecondaryColor(R.color.gray)

            setConfirmText("分享")

            setSelectAllText("这个按钮不能点")

            setBlackColor(R.color.color_1a1a1a)
        }
        // The picker is rooted at filesDir, and only the first result is used. The FileProvider
        // authority below must cover that directory, or getUriForFile throws.
        FilePicker.create(activity).multiSelect(true).maxCount(1).style(style)
            .rootPath(activity.filesDir.path)
            .callback(object : ListCallback {
                override fun onResult(result: List<out FileItem>) {
                    // A content URI plus the read-grant flag lets the receiving app open a file in
                    // private storage.
                    val uri = FileProvider.getUriForFile(
                        activity,
                        "com.talvetra.miraimind.fileprovider",
                        (if (result.isEmpty() || result.size <= 0) null else result[0])!!.path
                    )

                    // Create intent to share the file
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    // The wildcard type lets any share target accept the file whatever its format.
                    shareIntent.setType("*/*")
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity.startActivity(Intent.createChooser(shareIntent, "Share File"))
                }

                // Cancelling the picker does nothing.
                override fun onCancel() {
                }
            })
    }

    fun isDebugBuild(): Boolean = BuildConfig.DEBUG

    fun finishActivity(activity: Activity) {
        activity.finish()
    }
}
