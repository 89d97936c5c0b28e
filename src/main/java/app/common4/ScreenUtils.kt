/*
 * Implements OutlineShadow with the platform outline. setShadow stores the values, and applyTo
 * installs an outline provider that reads them whenever the outline is queried, so the outline
 * follows the view's size after layout.
 */
package app.common4

import android.graphics.Color
import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

/** Draws the shadow through the view's outline: elevation gives its blur, the offset moves it. */
class ScreenUtils : OutlineShadow {
    private var color = Color.BLACK
    private var offset = FloatSize(0f, 0f)
    private var radius = 0f
    private var alpha = 1f

    override fun setShadow(color: Int, offset: FloatSize, radius: Float, alpha: Float) {
        this.color = color
        this.offset = offset
        this.radius = radius
        this.alpha = alpha
    }

    /**
     * Offset and alpha are read each time the outline is built, but elevation and colour are set
     * only here, so setShadow must come before applyTo.
     */
    override fun applyTo(view: View) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRect(0, 0, view.width, view.height)
                // The offset is truncated to whole pixels: 2.7 px moves the shadow by 2.
                outline.offset(offset.width.toInt(), offset.height.toInt())
                outline.alpha = alpha
            }
        }
        // The radius is used as elevation in px, so it also sets the shadow's size and raises the
        // view in drawing order among its siblings.
        view.elevation = radius
        // Shadow colours exist only from API 28; below that, the shadow keeps the system colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.outlineAmbientShadowColor = color
            view.outlineSpotShadowColor = color
        }
    }
}
