/*
 * A Glide transformation whose cache identity rests on radius. equals, hashCode and the disk cache
 * key all include radius, so results blurred at different radii are cached separately.
 */
package imagetransform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs a locked picture so that only its colours show: the bitmap is shrunk by [radius] and
 * scaled back up with filtering.
 */
class LockedImageTransformation(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division with a floor of 1: a 1000x600 bitmap at radius 25 shrinks to 40x24, and
        // the result is never smaller than 1x1.
        val small = Bitmap.createScaledBitmap(
            toTransform,
            (toTransform.width / radius).coerceAtLeast(1),
            (toTransform.height / radius).coerceAtLeast(1),
            true
        )
        // The output keeps the source's size rather than outWidth and outHeight.
        return Bitmap.createScaledBitmap(small, toTransform.width, toTransform.height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key text must change whenever the output would, or else Glide serves a stale
        // disk-cache entry.
        messageDigest.update("imagetransform.LockedImageTransformation$radius".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is LockedImageTransformation && other.radius == radius

    override fun hashCode(): Int = "imagetransform.LockedImageTransformation".hashCode() + radius
}
