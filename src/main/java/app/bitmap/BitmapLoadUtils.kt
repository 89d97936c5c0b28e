/*
 * Decodes, sizes, rotates and saves bitmaps for the rest of the app. Large files are decoded in
 * two passes: a bounds-only pass feeds calculateInSampleSize, which can also cap the size by the
 * GPU texture limit from getMaxTextureSize, and the real decode then goes through rotateBitmap
 * using the EXIF orientation. readImageSize and screenFitSize work from image headers only, so
 * they can size a view without loading pixels. The other helpers turn drawables, resources and
 * content URIs into bitmaps or file paths, and write bitmaps to disk.
 */
package app.bitmap

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.opengl.EGL14
import android.opengl.GLES20
import androidx.exifinterface.media.ExifInterface
import app.analytics.ExifUtils
import app.util7.ResourceUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.opengles.GL10
import app.annotations.MemberMarker

object BitmapLoadUtils {
    const val TAG = "BitmapLoadUtils"

    /**
     * Only doubles, so the result is always a power of two. Example: a 4000x3000 image with a
     * 1000x750 request gives halves of 2000x1500; 1500/1 > 750 makes it 2, then 1500/2 = 750 is
     * not > 750, so it returns 2. With graphicsJudge and a 4096 texture limit, 4000/2 and 3000/2
     * both fit, so 2 stays. An image already within the request returns 1, and the texture check
     * is skipped.
     */
    @JvmStatic
    @MemberMarker
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int,
        graphicsJudge: Boolean
    ): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            var halfHeight = height / 2
            var halfWidth = width / 2
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize = inSampleSize shl 1
            }
            if (graphicsJudge) {
                val maxTextureSize = getMaxTextureSize()
                while (height / inSampleSize > maxTextureSize || width / inSampleSize > maxTextureSize) {
                    inSampleSize = inSampleSize shl 1
                }
            }
        }
        return inSampleSize
    }

    @JvmStatic
    @MemberMarker
    fun decodeSampled(path: String?, reqWidth: Int, reqHeight: Int): Bitmap? {
        return decodeSampledRotated(path, reqWidth, reqHeight, false)
    }

    /**
     * Despite its name, sizeLimit only turns on the texture-size cap. The EXIF rotation is applied
     * whether it is true or false.
     */
    @JvmStatic
    @MemberMarker
    fun decodeSampledRotated(path: String?, reqWidth: Int, reqHeight: Int, sizeLimit: Boolean): Bitmap? {
        var bitmap: Bitmap? = null
        if (path == null) {
            return null
        }
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // Bounds-only pass: no pixels are allocated, and only outWidth and outHeight are filled
        // for calculateInSampleSize.
        BitmapFactory.decodeFile(path, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight, sizeLimit)
        options.inJustDecodeBounds = false
        // Doubles the sample size after each OutOfMemoryError until decoding succeeds
        var retry = true
        do {
            try {
                bitmap = BitmapFactory.decodeFile(path, options)
                retry = false
                continue
            } catch (oom: OutOfMemoryError) {
                options.inSampleSize *= 2
                continue
            }
        } while (retry)
        // If the EXIF data can't be read, the decoded bitmap is returned unrotated. rotateBitmap
        // recycles the decoded bitmap when it makes a rotated copy, so only the returned one is
        // valid.
        val exif = readExif(path) ?: return bitmap
        return rotateBitmap(
            bitmap,
            exifOrientationToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1))
        )
    }

    @JvmStatic
    @MemberMarker
    fun decodeFileSafe(path: String?): Bitmap? {
        // Catches Throwable, so an OutOfMemoryError also ends in null instead of a crash.
        return try {
            BitmapFactory.decodeFile(path)
        } catch (th: Throwable) {
            null
        }
    }

    @JvmStatic
    @MemberMarker
    fun decodeResource(context: Context, resId: Int): Bitmap? {
        return BitmapFactory.decodeResource(context.resources, resId)
    }

    @JvmStatic
    @MemberMarker
    fun decodeResourceWithOptions(context: Context, resId: Int, options: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeResource(context.resources, resId, options)
    }

    /**
     * A BitmapDrawable hands back its own bitmap, which is shared with the drawable. Any other
     * drawable is drawn into a new bitmap.
     */
    @JvmStatic
    @MemberMarker
    fun toBitmap(drawable: Drawable?): Bitmap? {
        return if (drawable == null) {
            null
        } else {
            if (drawable is BitmapDrawable) {
                drawable.bitmap
            } else {
                drawableToBitmap(drawable)
            }
        }
    }

    /**
     * Only the three pure rotations are mapped. Flip and transpose orientations, and unknown
     * values, give 0.
     */
    @JvmStatic
    @MemberMarker
    fun exifOrientationToDegrees(orientation: Int): Int {
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    @JvmStatic
    @MemberMarker
    fun screenFitSize(reqWidth: Int, reqHeight: Int): Point {
        var retPt: Point
        val screenWidth = ResourceUtils.getScreenWidth()
        val screenHeight = ResourceUtils.getScreenHeight()
        val scaleX = (1.0f * screenWidth) / reqWidth
        val scaleY = (1.0f * screenHeight) / reqHeight
        retPt = if (scaleX > 1.0f && scaleY > 1.0f) {
            Point(reqWidth, reqHeight)
        } else if (scaleX < scaleY) {
            Point((reqWidth * scaleX).toInt(), (reqHeight * scaleX).toInt())
        } else {
            Point((reqWidth * scaleY).toInt(), (reqHeight * scaleY).toInt())
        }
        return retPt
    }

    @JvmStatic
    @MemberMarker
    fun fileFitSize(path: String?): Point {
        // When readImageSize fails it returns (0,0). The float divisions in screenFitSize then
        // give Infinity on both axes, so the result is (0,0) too.
        val imageSize = readImageSize(path)
        return screenFitSize(imageSize.x, imageSize.y)
    }

    @JvmStatic
    @MemberMarker
    fun readImageSize(path: String?): Point {
        return try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val exifRotation = ExifUtils.getExifRotation(path)
            // Width and height are swapped for 90 or 270 degree rotations, so the size matches the
            // image as it is displayed rather than as it is stored.
            if (exifRotation == 90 || exifRotation == 270) {
                Point(options.outHeight, options.outWidth)
            } else {
                Point(options.outWidth, options.outHeight)
            }
        } catch (ex: Exception) {
            Point(0, 0)
        }
    }

    @JvmStatic
    @MemberMarker
    fun drawableToBitmap(drawable: Drawable): Bitmap? {
        // Drawables without an intrinsic size report -1. Clamping to 1 keeps createBitmap from
        // getting a size that isn't positive.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    @JvmStatic
    @MemberMarker
    fun readExif(path: String): ExifInterface? {
        return try {
            ExifInterface(path)
        } catch (ex: IOException) {
            null
        }
    }

    @JvmStatic
    @MemberMarker
    fun getRealPathFromUri(context: Context, uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        var cursor: Cursor? = null
        return try {
            val hashtable = arrayOf("_data")
            // Asks the content provider for its _data column. The result is null when the provider
            // returns no cursor or no rows. The finally block closes the cursor on every path,
            // including exceptions.
            cursor = context.contentResolver.query(uri, hashtable, null, null, null)
            if (cursor == null || !cursor.moveToFirst()) {
                null
            } else {
                cursor.getString(cursor.getColumnIndexOrThrow("_data")
                    .also { cursor.moveToFirst() })
            }
        } finally {
            cursor?.close()
        }
    }

    @JvmStatic
    @MemberMarker
    fun rotateBitmap(bitmap: Bitmap?, degrees: Int): Bitmap? {
        var bitmap: Bitmap? = bitmap
        if (degrees != 0 && bitmap != null) {
            val m = Matrix()
            m.setRotate(
                degrees.toFloat(),
                bitmap.width.toFloat() / 2.0f,
                bitmap.height.toFloat() / 2.0f
            )
            try {
                val converted =
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
                // createBitmap can return the same instance. Recycling in that case would destroy
                // the bitmap being returned.
                if (bitmap != converted) {
                    bitmap.recycle()
                    bitmap = converted
                }
            } catch (ex: OutOfMemoryError) {
            }
        }
        return bitmap
    }

    @JvmStatic
    @MemberMarker
    fun saveBitmap(bitmap: Bitmap, dirPath: String?, fileName: String?): Boolean {
        // Writes through saveBitmapWithQuality with quality 50.
        return saveBitmapWithQuality(bitmap, dirPath, fileName, 50)
    }

    @JvmStatic
    @MemberMarker
    fun saveBitmapWithQuality(
        bitmap: Bitmap,
        dirPath: String?,
        fileName: String?,
        quality: Int
    ): Boolean {
        val dir = File(dirPath)
        if (!dir.exists()) {
            // mkdir creates only the last directory level, so the parent directories must already
            // exist.
            dir.mkdir()
        }
        val tmpf = File(dir, fileName)
        try {
            // createNewFile leaves an existing file in place. The stream opened next then
            // overwrites its contents.
            tmpf.createNewFile()
            val out = FileOutputStream(tmpf)
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, out)
            out.flush()
            out.close()
        } catch (e: IOException) {
            return false
        }
        return true
    }

    // Creates a small pbuffer EGL context to query GL_MAX_TEXTURE_SIZE
    fun getMaxTextureSize(): Int {
        val version = IntArray(2)
        val pbufferAttribs = intArrayOf(
            EGL10.EGL_WIDTH,
            100,
            EGL10.EGL_HEIGHT,
            100,
            EGL10.EGL_NONE
        )
        val egl = EGLContext.getEGL() as EGL10
        val dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
        egl.eglInitialize(dpy, version)
        val configAttribs = intArrayOf(
            EGL10.EGL_DEPTH_SIZE,
            0,
            EGL10.EGL_STENCIL_SIZE,
            0,
            EGL10.EGL_RED_SIZE,
            8,
            EGL10.EGL_GREEN_SIZE,
            8,
            EGL10.EGL_BLUE_SIZE,
            8,
            EGL10.EGL_ALPHA_SIZE,
            8,
            EGL10.EGL_RENDERABLE_TYPE,
            EGL14.EGL_OPENGL_ES2_BIT,
            EGL10.EGL_NONE
        )
        val numConfigs = IntArray(1)
        // The first call passes no array and only counts the matching configs. The second call
        // fills an array of that size, and the first entry is used.
        egl.eglChooseConfig(dpy, configAttribs, null, 0, numConfigs)
        val configs = arrayOfNulls<EGLConfig>(numConfigs[0])
        egl.eglChooseConfig(dpy, configAttribs, configs, numConfigs[0], numConfigs)
        val config = configs[0]
        val contextAttribs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE)
        val context = egl.eglCreateContext(dpy, config, EGL10.EGL_NO_CONTEXT, contextAttribs)
        val surface = egl.eglCreatePbufferSurface(dpy, config, pbufferAttribs)
        // glGetIntegerv reads from the current context, so the context must be bound to the
        // pbuffer before the query.
        egl.eglMakeCurrent(dpy, surface, surface, context)
        val gl = context.getGL() as GL10
        val maxsize = IntArray(1)
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxsize, 0)
        // Teardown runs in reverse order: the context is unbound first, then the surface and
        // context are destroyed, and the display is terminated last.
        egl.eglMakeCurrent(dpy, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
        egl.eglDestroySurface(dpy, surface)
        egl.eglDestroyContext(dpy, context)
        egl.eglTerminate(dpy)
        return maxsize[0]
    }

}
