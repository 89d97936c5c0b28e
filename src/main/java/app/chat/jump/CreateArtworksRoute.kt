/*
 * Opens the artwork create-or-edit screen from a "CreateOrEditArtworks" route request, copying
 * fields from the "params" JSON into intent extras under the screen's own key names. Only an
 * Activity context is accepted and any other context is ignored without error, while exceptions
 * are reported to Rifle.
 */
package app.chat.jump

import android.app.Activity
import android.content.Intent
import com.talvetra.miraimind.feed.image.create.CreateArtworksActivity
import com.mm.rifle.Rifle
import app.common2.orDefault
import org.json.JSONObject
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest

class CreateArtworksRoute : AbstractRouter() {

    override fun getRouteName(): String {
        return "CreateOrEditArtworks"
    }

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            val context = request?.context
            // Requests that carry a non-Activity context, such as an application context, do
            // nothing here.
            if (context != null && context is Activity) {
                val jsonObject = JSONObject(request?.extraParams?.get("params").orDefault())

                val feedId = jsonObject.optString("feedId", "")
                val imageUrl = jsonObject.optString("imageUrl", "")
                val generateId = jsonObject.optString("generateId", "")

                val intent = Intent(context, CreateArtworksActivity::class.java)
                intent.putExtra("key_feed_id", feedId)
                intent.putExtra("key_image_url", imageUrl)
                intent.putExtra("key_generate_id", generateId)
                // The JSON key "list" is passed through as a raw string under key_tag_list and is
                // not parsed here.
                intent.putExtra("key_tag_list", jsonObject.optString("list", ""))
                // Unlike the other fields, a missing imagePromptEnable defaults to "1", so
                // {"feedId":"9"} still sends imagePromptEnable "1".
                intent.putExtra("imagePromptEnable", jsonObject.optString("imagePromptEnable", "1"))
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }

    override fun getFilters(): List<RouteFilter>? {
        return null
    }
}
