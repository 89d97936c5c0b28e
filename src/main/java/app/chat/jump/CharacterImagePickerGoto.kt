/*
 * Forwards a character image picker request to a foreground observer owner instead of starting a
 * screen. canHandle parses the "params" JSON, decodes an optional Gson draft, picks an owner, and
 * passes every value to that owner's extra helper through forwardToObserver. Any non-null context
 * is accepted, not only an Activity.
 */
package app.chat.jump

import app.common2.textOrEmpty
import app.lifecycle2.AppStatusLifecycle
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.google.gson.Gson
import com.talvetra.miraimind.account.bean.CharacterImagePickerDraft
import com.mm.rifle.Rifle
import lifecycle.ForegroundObserverOwner
import org.json.JSONObject

/** 角色形象选择器 */
class CharacterImagePickerGoto : AbstractRouter() {
    override fun canHandle(request: RouteRequest?): Boolean {
        try {

            request?: return false
            var context = request.context
            if (context == null )  {
                return false
            }
            var jsonParams = request.extraParams?.get("params")
            val param = JSONObject(textOrEmpty(jsonParams))
            val id = param.optString("id", "")
            // showGender is true only when the value is 1, and an absent key defaults to 1, so {}
            // gives true and {"showGender":0} gives false.
            val showGender = param.optInt("showGender", 1)==1
            val selectGender = param.optInt("selectGender", 1)
            val source = param.optString("source", "" )
            val from = param.optString("from", "")
            val draftStr = param.optString("draft", "" )
            val needMatting = param.optInt("needMatting", 0)
            var draft: CharacterImagePickerDraft? = null
            if (draftStr.isNotEmpty()){
                // A draft that Gson cannot parse is dropped silently and draft stays null, unlike
                // outer failures, which are reported.
                try {
                    draft = Gson().fromJson(draftStr, CharacterImagePickerDraft::class.java)
                }catch (e:Exception){ }
            }

            // 当前页面不是 owner 时，取最近打开的 owner 页面
            if (context is ForegroundObserverOwner) {
                context
            } else {
                // Takes the last matching entry of the activity list; if nothing matches, the
                // chain below yields null and nothing is forwarded.
                var activity = AppStatusLifecycle.getActivities().lastOrNull { it is ForegroundObserverOwner }
                (activity as? ForegroundObserverOwner?)
            }?.let {
                // A null helper also drops the request without an error.
                it.getExtraHelper()?.forwardToObserver(id,showGender,selectGender,source,from,draft,needMatting)
            }
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }

    override fun getFilters(): List<RouteFilter>? {
        return null
    }

    override fun getRouteName(): String {
        return "CharacterImagePicker"
    }

}
