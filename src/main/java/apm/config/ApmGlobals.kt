/*
 * Holds the app's context and identity in one companion slot that init replaces on each call and
 * getInstance reads, giving null before init runs. loadPackageInfo fills in the version name and
 * code from the package manager when either is still unset. snapshotExtras hands out a copy of a
 * private JSON object, taken under the instance lock.
 */
package apm.config

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.mm.radar.VersionType
import org.json.JSONException
import org.json.JSONObject

data class ApmGlobals(
    @JvmField val context: Context,
    @JvmField val versionType: VersionType,
    @JvmField val appId: String,
    @JvmField var appVersionCode: Long = -1,
    @JvmField var appVersionName: String?,
    @JvmField var userId: String? = null,
    @JvmField var channel: String? = null,
    @JvmField var pageNameProvider: PageNameProvider? = null
) {
    companion object {
        @SuppressLint("StaticFieldLeak")
        var INSTANCE: ApmGlobals? = null

        @JvmStatic
        fun getInstance(): ApmGlobals? = INSTANCE

        fun init(
            context: Context,
            versionType: VersionType,
            appId: String,
            appVersionCode: Long = -1,
            appVersionName: String? = null,
            userId: String? = null,
            channel: String? = null,
            pageNameProvider: PageNameProvider? = null
        ) {
            // Each call builds a new object, so startTimeMillis and extras start over, and anyone
            // holding the old instance keeps the old values.
            INSTANCE = ApmGlobals(
                context, versionType, appId, appVersionCode, appVersionName,
                userId, channel, pageNameProvider
            )
        }
    }

    @JvmField
    val startTimeMillis = System.currentTimeMillis()

    private val extras = JSONObject()

    @Synchronized
    fun snapshotExtras(): JSONObject {
        return try {
            // Round-tripping through text gives callers an independent copy; if parsing fails they
            // get an empty object.
            JSONObject(extras.toString())
        } catch (t: JSONException) {
            JSONObject()
        }
    }

    fun loadPackageInfo() {
        // Returns early only when both values are set; -1 marks an unset code, so a known name
        // with code -1 still runs the lookup.
        if (appVersionName != null && appVersionCode != -1L) return
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            appVersionName = packageInfo.versionName
            // longVersionCode exists from API 28 (P); older levels widen the int versionCode.
            appVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (t: Throwable) {
            // Any failure stores fixed placeholders; code 0 is not -1, so later calls return early
            // instead of retrying.
            appVersionName = "unknown"
            appVersionCode = 0L
        }
    }
}
