/*
 * Derives a hex color from an image source and returns it to JavaScript as JSON under callbackId.
 */
package app.mk.bridge

import app.analytics.PaletteColorHelper
import app.common2.parsePicColor6
import com.google.gson.Gson
import config2.ConfigPrefs

internal suspend fun MkActionBridge.runCommandColorCoroutine(colorSource: String, callbackId: String) {
    // An empty source skips parsing and falls back to the fixed default; imageEigenvalue is always
    // sent empty.
    val hexColor = if (colorSource.isNotEmpty()) {
        val raw = parsePicColor6(activity, colorSource, ConfigPrefs.getInstance().getThemeColorRatio().toDouble())
        PaletteColorHelper.normalizeHexColor(raw)
    } else {
        "#393C3D"
    }
    val result = mapOf(
        "hexColor" to hexColor,
        "imageEigenvalue" to ""
    )
    invokeJsCallback(callbackId, Gson().toJson(result))
}
