/*
 * Turns a route request into an ACTION_VIEW intent: canHandle reads uri and packageName from the
 * "params" JSON, and openUri builds and launches the intent. Parsing errors are reported through
 * Rifle, while launch errors inside openUri are swallowed without a report.
 */
package app.chat.jump

import app.common2.textOrEmpty
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.mm.rifle.Rifle
import org.json.JSONObject

/** 打开 APP */
class OpenAppGoto : AbstractRouter() {
    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            request?: return false
            var context = request.context
            if (context == null ) {
                return false
            }
            var jsonParams = request.extraParams?.get("params")
            val param = JSONObject(textOrEmpty(jsonParams))
            val uri = param.optString("uri", "")
            val packageName = param.optString("packageName", "")
            openUri(context,uri,packageName)
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }

    override fun getFilters(): List<RouteFilter>? {
        return null
    }

    override fun getRouteName(): String {
        return "OpenAppGoto"
    }

    fun openUri(context: android.content.Context, uri: String, packageName: String) {
        try {
            val parsedUri = android.net.Uri.parse(uri)
            val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, parsedUri)
            // A non-empty packageName limits resolution to that app; an empty one lets the system
            // choose any handler.
            if (packageName.isNotEmpty()) {
                intent.setPackage(packageName)
            }
            // NEW_TASK lets the launch work when context is not an Activity, since canHandle
            // accepts any non-null context.
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (_: Exception) {
        }
    }
}
