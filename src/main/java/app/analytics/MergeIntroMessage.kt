package app.analytics

import android.content.Context
import app.router.RouteBuilderFactory
import com.google.gson.Gson

/**
 * 构造一个 page 协议 JSON 字符串：
 * {"pageName":"<pageName>","param":{...}}
 */
fun buildPageJson(pageName: String, p: MutableMap<String, Any> = mutableMapOf()): String =
    Gson().toJson(
        mutableMapOf<String, Any>().apply {
            // The page protocol string has the shape {"pageName":...,"param":{...}}; an empty map
            // still writes "param":{}.
            put("pageName", pageName)
            put("param", p)
        }
    )

fun navigateTo(
    context: Context,
    goto: String,
) {
    // An empty route string is ignored instead of being passed to the router.
    if (goto.isEmpty()) {
        return
    }
    RouteBuilderFactory.create(goto, context).i()
}

fun openPage(
    context: Context,
    pageName: String,
    param: MutableMap<String, Any>
) {
    RouteBuilderFactory.create(buildPageJson(pageName, param),context).i()
}
