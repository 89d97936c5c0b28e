/*
 * Renders a LinesShimmerImageView built from just a context onto a 200x200 bitmap under
 * Robolectric, then checks that pure white appears over a blue image.
 */
package view.shimmer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LinesShimmerImageViewTest {
    @Test
    fun aViewBuiltInCodeDrawsItsLinesOverTheImage() {
        val view = LinesShimmerImageView(RuntimeEnvironment.getApplication())
        view.setImageDrawable(ColorDrawable(Color.BLUE))
        view.setLocation(floatArrayOf(20f))
        view.setLineWidth(floatArrayOf(20f))
        val spec = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY)
        // Measure and layout give the view its 200x200 size; without them it stays 0x0.
        view.measure(spec, spec)
        view.layout(0, 0, 200, 200)
        view.startShimmer()
        // Seeking to half the duration makes the draw happen mid-animation.
        view.animator.setCurrentPlayTime(view.animator.duration / 2)
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val pixels = IntArray(200 * 200).also { bitmap.getPixels(it, 0, 200, 0, 0, 200, 200) }
        // The blue fill has no white pixels, so any match must come from the view's own drawing.
        assertTrue("no white line drawn over the image", pixels.any { it == Color.WHITE })
    }
}
