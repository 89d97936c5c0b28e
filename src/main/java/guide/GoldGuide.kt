/*
 * Entry points for the image-generation screens. Two native dialogs show the coin notice and a
 * number choice, and the other methods open web-container pages for sampling method, LoRA, help
 * and detail. A number choice returns as an AllEvent on the default EventBus. Each page launch
 * builds a URL from the channel base, a fixed page path and the encoded parameters, then asks
 * PageRouter to navigate there.
 */
package guide

import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.widget.NumberPicker
import app.analytics.PageRouter
import app.web.WebUtils
import com.dd.base.event.AllEvent
import com.talvetra.miraimind.R
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The one-time guide shown before a first paid action (re-talk, speed up): it tells that the action
 * spends gold coins.
 */
object GoldGuide {
    @JvmStatic
    fun show(context: Context) {
        // runCatching swallows any failure to build or show the dialog, such as a context whose
        // window is gone, so the caller never sees an exception.
        runCatching {
            AlertDialog.Builder(context)
                .setTitle(R.string.gold_guide_title)
                .setMessage(R.string.gold_guide_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    /**
     * Picks a number from min to max by step; the choice comes back as the image form's change
     * event ({"type", "value"}), as the generation page reads it.
     */
    @JvmStatic
    fun showNumberPicker(context: Context, min: Int, max: Int, step: String, title: String, type: String, current: String?) {
        // BigDecimal keeps fractional steps exact: min 1, max 2 and step "0.5" give 1, 1.5, 2,
        // with no floating-point drift.
        val by = step.toBigDecimal()
        // max is included only when a step lands on it; min 0, max 10 and step "3" give 0, 3, 6,
        // 9.
        val values = generateSequence(min.toBigDecimal()) { it + by }.takeWhile { it <= max.toBigDecimal() }
            .map { it.stripTrailingZeros().toPlainString() }.toList()
        val picker = NumberPicker(context).apply {
            minValue = 0
            maxValue = values.size - 1
            displayedValues = values.toTypedArray()
            // current is normalized the same way, so "1.50" matches "1.5"; a null or unparsable
            // value gives indexOf -1, which is coerced to the first entry.
            value = values.indexOf(current?.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString()).coerceAtLeast(0)
        }
        // The OK button posts the displayed string, such as "1.5", not a number.
        AlertDialog.Builder(context).setTitle(title).setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ -> postFormChange(type, values[picker.value]) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    @JvmStatic
    fun showSamplingMethodPicker(context: Context, modelId: String?, current: String?) =
        openPage(context, "samplingMethod", mapOf("modelId" to modelId, "value" to current))

    /** The LoRA list of the image page (the choice comes back through the page's events). */
    @JvmStatic
    fun trackLora(context: Context, from: String, loraCount: Int, loraId: String, loraWeight: String, loraManual: String, modelId: String) =
        openPage(context, "imageLora", mapOf("from" to from, "loraCount" to loraCount, "loraId" to loraId,
            "loraWeight" to loraWeight, "loraManual" to loraManual, "modelId" to modelId))

    /** One LoRA's weight page, adding it ("loraAdd") or changing it ("loraWeight"). */
    @JvmStatic
    fun trackLoraEvent(context: Context, from: String, loraId: String, loraName: String, loraUrl: String, loraVersion: String,
                       loraType: String, loraWeight: String, loraManual: Int, loraSource: String) =
        openPage(context, "imageLora", mapOf("from" to from, "loraId" to loraId, "loraName" to loraName, "loraUrl" to loraUrl,
            "loraVersion" to loraVersion, "loraType" to loraType, "loraWeight" to loraWeight, "loraManual" to loraManual,
            "loraSource" to loraSource))

    /**
     * Opens the same page with the same parameter as openDetail, so both show the help for type.
     */
    @JvmStatic
    fun openHelp(context: Context, type: String) = openPage(context, "imageHelp", mapOf("type" to type))

    /** What an enhancement type (hiRes, faceEnhance) does. */
    @JvmStatic
    fun openDetail(context: Context, type: String) = openPage(context, "imageHelp", mapOf("type" to type))

    /**
     * The JSON goes into AllEvent as a string; type "steps" with value "20" posts
     * {"type":"steps","value":"20"}.
     */
    private fun postFormChange(type: String, value: String) =
        EventBus.getDefault().post(AllEvent("GENERATE_IMG_FORM_CHANGE", JSONObject().put("type", type).put("value", value).toString()))

    /** An image page of the web container, presented over this screen like the page's other pickers. */
    private fun openPage(context: Context, page: String, params: Map<String, Any?>) {
        // Every parameter is appended as &key=value, with the value URI-encoded and null turned
        // into an empty string; modelId null and value "Euler a" give &modelId=&value=Euler%20a,
        // in map order.
        val query = params.entries.joinToString("") { "&${it.key}=${Uri.encode(it.value?.toString().orEmpty())}" }
        // The fixed flags already open the query string, which is why each parameter begins with
        // &.
        val url = "${WebUtils.getChannelFor(context)}/miraimind/miraimind-mk/$page.html?_bid=1004856&_ui=512&_ui_mode=0" +
            "&_ui_bg=f5f5f5&_bg_color=f5f5f5&_ui_clbk=1&_clsL=1&_intercept_pause=1$query"
        // The URL travels inside a page JSON that names the web controller, and PageRouter
        // performs the navigation.
        PageRouter.navigateTo(context, PageRouter.buildPageJson("WKWebController", mapOf("url" to url, "showType" to "present")))
    }
}
