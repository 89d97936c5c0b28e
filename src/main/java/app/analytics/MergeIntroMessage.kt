/*
 * Builds the page protocol JSON, in the form pageName plus a param map, and hands such strings to
 * the router. The open and build functions are thin aliases of navigateTo and buildPageJson.
 */
package app.analytics

import android.content.Context
import app.router.RouteBuilderFactory
import com.google.gson.Gson

object PageRouter {
/**
 * 构造一个 page 协议 JSON 字符串：
 * {"pageName":"<pageName>","param":{...}}
 */
@JvmStatic @JvmOverloads
fun buildPageJson(pageName: String, p: Map<String, Any?> = mutableMapOf()): String =
    Gson().toJson(
        mutableMapOf<String, Any?>().apply {
            put("pageName", pageName)
            // The whole map is nested under param, so null values are serialized however Gson's
            // defaults decide.
            put("param", p)
        }
    )

@JvmStatic
fun navigateTo(
    context: Context?,
    goto: String?,
): Boolean {
    // A null context or an empty route is rejected before the router is touched.
    if (context == null || goto.isNullOrEmpty()) {
        return false
    }
    return RouteBuilderFactory.create(goto, context).canStart()
}

@JvmStatic @JvmOverloads
fun openPage(
    context: Context?,
    pageName: String,
    param: Map<String, Any?> = mutableMapOf()
) {
    // The Boolean result of navigateTo is dropped here.
    navigateTo(context, buildPageJson(pageName, param))
}

@JvmStatic fun open(context: Context?, goto: String?) = navigateTo(context, goto)
@JvmStatic @JvmOverloads fun build(pageName: String, p: Map<String, Any?> = mutableMapOf()) = buildPageJson(pageName, p)
@JvmStatic @JvmOverloads fun buildPage(pageName: String, p: Map<String, Any?> = mutableMapOf()) = buildPageJson(pageName, p)
@JvmStatic @JvmOverloads fun buildUrl(pageName: String, p: Map<String, Any?> = mutableMapOf()) = buildPageJson(pageName, p)
@JvmStatic @JvmOverloads fun buildSimplePageJson(pageName: String, p: Map<String, Any?> = mutableMapOf()) = buildPageJson(pageName, p)
}
