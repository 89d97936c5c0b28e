/*
 * Decodes an image file at reduced size and turns it upright using the orientation tag in its EXIF
 * metadata, returning null when the file cannot be read or decoded.
 */
package app.common4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.IOException

internal object BitmapRotationLoader {
    /**
     * Loads and rotates a bitmap from the given file path according to its EXIF orientation.
     *
     * @param filePath The absolute path to the image file.
     * @return The rotated [Bitmap], or null if decoding fails.
     */
    fun decodeRotatedBitmap(filePath: String): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = false
        // Sample size 2 halves both dimensions, so a 4000x3000 photo decodes to 2000x1500, a
        // quarter of the pixels.
        options.inSampleSize = 2
        try {
            // The orientation tag is read before decoding; a missing tag counts as normal, so no
            // rotation is done.
            val orientation = ExifInterface(filePath).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL,
            )
            var decodedBitmap = BitmapFactory.decodeFile(filePath, options) ?: return null
            if (orientation != ExifInterface.ORIENTATION_NORMAL) {
                val matrix = Matrix()
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
                    ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)

                    // Transpose and transverse reuse the 90 and -90 degree rotations; any other
                    // orientation leaves the matrix as identity.
                    ExifInterface.ORIENTATION_TRANSPOSE -> matrix.setRotate(90f)
                    ExifInterface.ORIENTATION_TRANSVERSE -> matrix.setRotate(-90f)
                }
                try {
                    // If building the rotated copy runs out of memory, the unrotated decoded
                    // bitmap is returned instead.
                    decodedBitmap = Bitmap.createBitmap(
                        decodedBitmap, 0, 0,
                        decodedBitmap.width, decodedBitmap.height, matrix, true,
                    )
                } catch (_: OutOfMemoryError) {
                }
            }
            return decodedBitmap
        } catch (_: IOException) {
        }
        return null
    }
}
