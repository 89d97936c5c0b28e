/*
 * Clips a bitmap to rounded corners at full size, then scales it to a target width with the same
 * aspect ratio.
 */
package app.share2

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale

class BitmapRounder {
    fun createRoundedScaledBitmap(src: Bitmap, radius: Int, targetWidth: Int): Bitmap {
        val output = createBitmap(src.width, src.height)
        val canvas = Canvas(output)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
        val rect = Rect(0, 0, src.width, src.height)
        val rectF = RectF(rect)
        paint.shader = BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paint)

        // The radius is applied in source pixels before scaling. Example: a 400x300 source with
        // radius 40 and targetWidth 200 gives scale 0.5, a 200x150 result and corners of about 20
        // px.
        val scale = targetWidth.toFloat() / output.width
        val scaledBitmap = output.scale((output.width * scale).toInt(), (output.height * scale).toInt())
        output.recycle()

        return scaledBitmap
    }
}
