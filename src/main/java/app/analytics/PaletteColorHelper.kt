package app.analytics

import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.graphics.ColorUtils

/**
 * The theme colour of a picture: its average colour, darkened until white text on it reaches the
 * given contrast ratio, as "#RRGGBB".
 */
object PaletteColorHelper {

    @JvmStatic
    fun extractColor(bitmap: Bitmap, contrastRatioThreshold: Double): String {
        // Scaling to 24 by 24 averages over 576 pixels instead of the full image, with filtering
        // blending neighbours first.
        val small = Bitmap.createScaledBitmap(bitmap, 24, 24, true)
        var r = 0L; var g = 0L; var b = 0L
        for (x in 0 until small.width) for (y in 0 until small.height) {
            val c = small.getPixel(x, y)
            r += Color.red(c); g += Color.green(c); b += Color.blue(c)
        }
        val n = small.width * small.height
        // Alpha is dropped; the average colour is opaque.
        var color = Color.rgb((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
        var steps = 0
        // Each step keeps 90 percent of every channel (200 becomes 180, then 162), for at most 20
        // steps. If the threshold cannot be reached, the result is the colour after the last step.
        while (ColorUtils.calculateContrast(Color.WHITE, color) < contrastRatioThreshold && steps++ < 20) {
            color = ColorUtils.blendARGB(color, Color.BLACK, 0.1f)
        }
        return String.format("#%06X", 0xFFFFFF and color)
    }

    /** "rrggbb", "#rrggbb" or "#aarrggbb" as "#RRGGBB"; anything else as it came. */
    @JvmStatic
    fun normalizeHexColor(raw: String): String {
        return try {
            // For example, "ff0000" and "#80ff0000" both give "#FF0000". parseColor rejects other
            // forms with IllegalArgumentException.
            String.format("#%06X", 0xFFFFFF and Color.parseColor(if (raw.startsWith("#")) raw else "#$raw"))
        } catch (e: IllegalArgumentException) {
            raw
        }
    }
}
