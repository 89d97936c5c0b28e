package style

import android.content.Context
import app.analytics.PageRouter
import app.web.WebUtils

/** Opens the page of all image styles; the style picked there comes back as the page event AI_GENERATE_STYPE_CHANGED. */
object StyleMoreRouter {
    fun open(context: Context, gender: String, selectedId: String) {
        val url = WebUtils.buildUrl(
            "/miraimind/miraimind-mk/imageStyles.html?_bid=1004856&_ui=512&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_ui_clbk=1&_clsL=1",
            mapOf("gender" to gender, "selectedId" to selectedId)
        )
        PageRouter.navigateTo(context, PageRouter.buildPageJson("WKWebController", mapOf("url" to url, "showType" to "present", "pTopH" to 88)))
    }
}
