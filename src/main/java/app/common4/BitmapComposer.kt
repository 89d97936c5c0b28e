package app.common4

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

object BitmapComposer {
    /**
     * Draws the target bitmap and a source bitmap onto a new bitmap,
     * placing the source at the bottom of the target.
     *
     * @param targetBitmap The background bitmap.
     * @param sourceBitmap The bitmap to draw near the bottom.
     * @param offsetDp The vertical offset from the bottom.
     * @return A new bitmap containing the combined result.
     */
    fun overlayBottom(targetBitmap: Bitmap, sourceBitmap: Bitmap, offsetDp: Int): Bitmap {
        // The target bitmap must have a non-null config, or this throws.
        val result = Bitmap.createBitmap(targetBitmap.width, targetBitmap.height, targetBitmap.config!!)
        Canvas(result).apply {
            drawBitmap(targetBitmap, 0f, 0f, null)
            // Example: target 1000 high, source 200, offset 50 puts the source top at 750. A
            // source taller than the space is clamped to 0 and overflows downward.
            val bottom = (targetBitmap.height.toFloat() - sourceBitmap.height - offsetDp).coerceAtLeast(0f)
            drawBitmap(
                sourceBitmap, 0f, bottom,
                Paint().apply { isFilterBitmap = true },
            )
        }
        return result
    }

    /**
     * Draws the target bitmap and a source bitmap onto a new bitmap,
     * placing the source at the origin (top-left).
     *
     * @param targetBitmap The background bitmap.
     * @param sourceBitmap The bitmap to draw at the origin.
     * @param offsetDp Unused.
     * @return A new bitmap containing the combined result.
     */
    fun overlayAtOrigin(targetBitmap: Bitmap, sourceBitmap: Bitmap, offsetDp: Int): Bitmap {
        val result = Bitmap.createBitmap(targetBitmap.width, targetBitmap.height, targetBitmap.config!!)
        Canvas(result).apply {
            drawBitmap(targetBitmap, 0f, 0f, null)
            drawBitmap(sourceBitmap, 0f, 0f, Paint().apply { isFilterBitmap = true })
        }
        return result
    }

    /**
     * Scales the bitmap to fill the target width, maintaining aspect ratio,
     * and crops the height to the target height if needed.
     *
     * @param original The bitmap to scale.
     * @param targetWidth The desired width in pixels.
     * @param targetHeight The desired height in pixels.
     * @return A scaled and cropped bitmap.
     */
    fun scaleToWidthCropHeight(original: Bitmap, targetWidth: Float, targetHeight: Float): Bitmap {
        // Example: 500x1000 scaled to width 250 gives ratio 0.5 and height 500; with targetHeight
        // 400, the top 400 rows are kept.
        val scaleRatio = targetWidth / original.width
        val scaledHeight = original.height * scaleRatio
        var result = Bitmap.createScaledBitmap(original, targetWidth.toInt(), scaledHeight.toInt(), true)
        if (scaledHeight > targetHeight) {
            // Cropping keeps the top of the image, from y = 0.
            result = Bitmap.createBitmap(result, 0, 0, targetWidth.toInt(), targetHeight.toInt())
        }
        return result
    }

    /**
     * Scales the bitmap to fill the target width, maintaining aspect ratio.
     *
     * @param original The bitmap to scale.
     * @param targetWidth The desired width in pixels.
     * @return A scaled bitmap.
     */
    fun scaleToWidth(original: Bitmap, targetWidth: Float): Bitmap {
        val scaleRatio = targetWidth / original.width
        val scaledHeight = original.height * scaleRatio
        // Both dimensions are truncated to whole pixels, e.g. a height of 333.7 becomes 333.
        return Bitmap.createScaledBitmap(original, targetWidth.toInt(), scaledHeight.toInt(), true)
    }
}
