/*
 * Handles the app module of a web view's JavaScript bridge. It reports which entries' schemes can
 * be opened, queues game downloads or installs, opens a manufacturer's security app, and forwards
 * permission checks to a PermissionBridge created on first use. Results go back to the page
 * through invokeCallback, using the callback name the page supplied. The install and
 * security-settings actions first require that the local path derived from the current url exists.
 * Download work is posted to the web view through GameDownloadRunnable, which either checks local
 * files per task or enqueues system downloads.
 */
package app.jsbridge

import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.widget.Toast
import app.diagnostics.AppContextHolder
import app.device.DeviceUtils
import app.download2.GameInstaller
import app.download2.SystemDownloadUtil
import app.jsbridge2.BaseJsBridge
import app.localfile.UrlChecker
import app.mk.AppInfo
import app.state.TaskState
import app.util3.StringUtils
import com.normelix.mk.business.base.ui.MKWebView
import org.json.JSONObject

class AppBridge(webView: MKWebView) : BaseJsBridge(webView) {

    /**
     * Created on the first checkPermission call and reused afterwards; JvmField exposes it to Java
     * callers as a plain field.
     */
    @JvmField
    var permissionBridge: PermissionBridge? = null

    /**
     * Returns true once an app action is dispatched, whether or not it succeeded, except
     * checkPermission, which returns PermissionBridge's own result; other modules, unknown actions
     * or a null context give false.
     */
    override fun handle(module: String?, action: String?, params: JSONObject?): Boolean {
        if (context == null) {
            return false
        }

        if ("app" == module) {
            when (action) {
                "isInstalled" -> {
                    checkInstalledGames(params)
                    return true
                }
                "installApps" -> {
                    installGames(params)
                    return true
                }

                "launchApp" -> {
                    openPhoneSecuritySettings(params)
                    return true
                }
                "checkPermission" -> {
                    if (permissionBridge == null) {
                        permissionBridge = PermissionBridge(webView)
                    }
                    return permissionBridge?.handle(module, action, params) ?: false
                }
            }


        }
        return false
    }

    /**
     * True only when url is non-empty and the local path AppInfo derives from it exists; any
     * exception while deriving or checking that path counts as false.
     */
    fun isUserLoggedIn(): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        try {
            return UrlChecker.exists(AppInfo.getLocalPath(url))
        } catch (t: Throwable) {
            return false
        }
    }

    /**
     * Replies with a games object mapping each key of params.apps to 1 if its schema opens in some
     * installed activity, else 0, and skips entries that are not objects. For example, apps
     * {a:{schema:x}, b:5}, where x resolves, gives games {a:1}. A missing apps object still sends
     * a reply, with an empty map.
     */
    fun checkInstalledGames(params: JSONObject?) {
        if (context == null) {
            return
        }
        val apps = params?.optJSONObject("apps")
        val callback = params?.optString("callback")
        try {
            val games = JSONObject()
            val installed = JSONObject()
            if (apps != null) {

                apps.keys()?.let {
                    while (it.hasNext()) {
                        val key = it.next()
                        val app = apps.optJSONObject(key)
                        if (app != null) {
                            val schema = app.optString("schema")
                            installed.put(key, if (isOpenableUrl(schema)) 1 else 0)
                        }
                    }
                }

            }
            games.put("games", installed)
            val result = assembleResult(emptyArray(), arrayOf(games.toString()))
            invokeCallback(callback, result.toString())

        } catch (t: Throwable) {
            val message = t.message
        }
    }

    /**
     * Starts the package's launch activity; if PackageManager returns no launch intent, for
     * example because the package is not installed, nothing happens.
     */
    fun launchAppByPackage(packageName: String) {
        val pm : PackageManager = AppContextHolder.getContext().packageManager
        val resolveIntent = pm.getLaunchIntentForPackage(packageName)
        resolveIntent?.let {
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an activity.
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AppContextHolder.getContext().startActivity(it)
        }

    }

    /**
     * 跳转系统管理器
     * 0:  android 系统管理器
     */
    fun openPhoneSecuritySettings(params: JSONObject?) {
        if (params == null) {
            return
        }
        // optInt yields 0 when type is absent, so a missing type takes the same path as type 0.
        val type = params.optInt("type")
        if (!isUserLoggedIn()) {
            return;
        }
        when (type) {
           0-> {
               // Manufacturer names are compared without case, and only three are matched; on any
               // other device nothing is launched.
               when {
                DeviceUtils.getManufacturer().equals("oppo", ignoreCase = true) -> {
                    launchAppByPackage("com.coloros.safecenter");
                }
                DeviceUtils.getManufacturer().equals("vivo", ignoreCase = true) -> {
                    launchAppByPackage("com.iqoo.secure");
                }
                DeviceUtils.getManufacturer().equals("huawei", ignoreCase = true) -> {
                    launchAppByPackage("com.huawei.systemmanager");
                }
            }
        }
        }

    }

    /**
     * Collects each entry of params.games into urlList (url to title) and, for each entry that has
     * a param object, into a TaskState, then posts both lists to GameDownloadRunnable.
     * getJSONObject and getString throw when games, an entry, its url or md5_1 is missing, and the
     * catch then drops the whole request with nothing posted.
     */
    fun installGames(params: JSONObject?) {
        if (context == null) {
            return
        }
        if (!isUserLoggedIn()) {
            return
        }

        try {
            val games = params?.getJSONObject("games")
            val callback = params?.optString("callback")
            val i =  games?.keys()?.iterator()
            val urlList = HashMap<String, String>()
            val taskList = ArrayList<TaskState>()
            // A null params leaves the iterator null, so the loop is skipped and empty lists are
            // posted.
            while (i?.hasNext() == true) {
                val item = games!!.getJSONObject(i.next())
                // If two entries share a url, the title of the later one is kept.
                urlList[item.getString("url")] = item.optString("title")
                if (item.has("param")) {
                    val param = item.getJSONObject("param")
                    val taskState = TaskState()
                    taskState.name = param.optString("appid")
                    taskState.version = param.optString("app_name")
                    taskState.url = param.optString("url")
                    taskState.packageName = param.optString("file_md5")
                    val cdnList = param.optJSONArray("cdn_list")
                    // Tags and paths are set only when cdn_list is present; without it the task is
                    // still added, carrying only its four string fields.
                    cdnList?.let {
                        taskState.tags = Array(it.length()) { "" }
                        for (i1 in 0 until cdnList.length()) {
                            taskState.tags?.set(i1, cdnList.getString(i1))
                        }
                        val md5_1 = param.getString("md5_1")
                        val md5_2 = param.optString("md5_2");
                        // paths holds md5_1 alone, or md5_1 then md5_2 when md5_2 is non-empty:
                        // {md5_1:a} gives [a], and {md5_1:a, md5_2:b} gives [a, b].
                        if (TextUtils.isEmpty(md5_2)) {
                            taskState.paths =  Array(1) { "" }
                            taskState.paths?.set(0, md5_1)
                        } else {
                            taskState.paths =  Array(2) { "" }
                            taskState.paths?.set(0, md5_1)
                            taskState.paths?.set(1, md5_2)

                        }
                    }
                    taskList.add(taskState);

                }
            }
            // The work runs later on the web view's message queue, not inside this call.
            webView.post(GameDownloadRunnable(taskList, urlList, this, params))






        } catch (t: Throwable) {
            val message = t.message
        }

    }

     private class GameDownloadRunnable(
         private val tasks: ArrayList<TaskState>,
         private val urlMap: HashMap<String, String>,
         private val bridge: AppBridge,
         private val params: JSONObject?
     ): Runnable{
         override fun run() {
             // If any entry had a param object, only the GameInstaller tasks run and the plain url
             // map is ignored; otherwise every url is enqueued as an APK download.
             if (tasks.isNotEmpty()) {
                 tasks.forEach{ taskState ->
                     GameInstaller(bridge.context, taskState).checkLocalFile()
                 }
             } else  {
                 val urls = urlMap.keys
                 for (url in urls) {
                     val name = urlMap[url] ?: ""
                     // A blank title falls back to a generic game label, and each failed enqueue
                     // shows its own short error toast.
                     if (!SystemDownloadUtil.enqueueDownload(bridge.context, url, if (StringUtils.isBlank(name)) "游戏" else name, "application/vnd.android.package-archive")) {
                         Toast.makeText(bridge.context, "游戏数据有误，下载失败", Toast.LENGTH_SHORT).show()
                     }
                 }
             }
         }

    }


}
