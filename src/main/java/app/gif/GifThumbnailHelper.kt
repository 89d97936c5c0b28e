package app.gif

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextUtils
import app.storage2.DirectoryHelper
import com.talvetra.framework.storage.file.MomoDir
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GifThumbnailHelper {

    private const val ASPECT_LIMIT = 2
    /**
     * Set before work starts and cleared on every exit path, including from the IO coroutine, so a
     * second executeGif call while one is running returns without invoking its callback.
     */
    var processing = false

    /**
     * The name is the current time in milliseconds, and createNewFile only creates the file if it
     * does not already exist; the file is returned either way.
     */
    fun createThumbFile(): File {
        val dir = DirectoryHelper.getDirectory(MomoDir.talvetra_gif_thumb)
        val file = File(dir, "${System.currentTimeMillis()}.gif")
        file.createNewFile()
        return file
    }

    // Scales the bitmap into a canvas enlarged by the given padding, centred and filled with color
    private fun padBitmap(bitmap: Bitmap, hPadding: Int, vPadding: Int, color: Int): Bitmap {
        // With no padding in either direction the source bitmap itself is returned, not a copy.
        if (hPadding == 0 && vPadding == 0) return bitmap

        val finalW = bitmap.width + hPadding
        val finalH = bitmap.height + vPadding

        val dst = Bitmap.createBitmap(finalW, finalH, Bitmap.Config.RGB_565)

        var startX = 0
        var startY = 0
        var scaledWidth = finalW
        var scaledHeight = finalH

        // Fits to the final width unless the image is more than twice as tall as wide. For
        // example, 200x100 padded to 200x200 keeps a height of 100 and draws at startY 50; 100x300
        // padded to 300x300 fits to the height, keeps a width of 100 and draws at startX 100.
        if (bitmap.width * ASPECT_LIMIT > bitmap.height) {
            val newHeight = (bitmap.height * (finalW.toFloat() / bitmap.width)).toInt()
            startY = (finalH - newHeight) / 2
            scaledHeight = newHeight
        } else {
            val newWidth = (bitmap.width * (finalH.toFloat() / bitmap.height)).toInt()
            startX = (finalW - newWidth) / 2
            scaledWidth = newWidth
        }

        val scaledImg = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false)

        val canvas = Canvas(dst)
        // The fill color shows in the margins left by the centred image.
        canvas.drawColor(color)
        canvas.drawBitmap(scaledImg, startX.toFloat(), startY.toFloat(), null)
        scaledImg.recycle()
        return dst
    }

    /**
     * The padding is the difference between the target size and the source size on each axis.
     */
    fun padBitmapTo(src: Bitmap, w: Int, h: Int, color: Int): Bitmap {
        return padBitmap(
            bitmap = src,
            hPadding = w - src.width,
            vPadding = h - src.height,
            color = color
        )
    }

    fun executeGif(
        inputFilePath: String,
        width: Int = 0,
        height: Int = 0,
        colorMap: Boolean,
        cropRect: Rect,
        callBack: (String) -> Unit) {
        // Returns silently while busy, so the caller gets no callback in that case.
        if (processing) return
        processing = true

        // An empty path ends at once, with an empty string passed to the callback.
        if (TextUtils.isEmpty(inputFilePath)) {
            processing = false
            callBack("")
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            val tempFile = try {
                createThumbFile()
            } catch (e: Exception) {
                e.printStackTrace()
                processing = false
                withContext(Dispatchers.Main) {
                    callBack(inputFilePath)
                }
                return@launch
            }
            try {
                val command = mutableListOf(
                    "-i", inputFilePath
                )

                // 轉換色差
                if (colorMap) command.add("-z")

                // 限制尺寸
                if (width > 0 && height > 0) {
                    // The crop takes cropRect's origin and size, then the target width and height.
                    command.addAll(
                        listOf(
                            "-rec",
                            "${cropRect.left},${cropRect.top},${cropRect.width()},${cropRect.height()},${width},${height}"
                        )
                    )
                }

                // 輸出
                command.addAll(listOf("-o", tempFile.absolutePath))
                // The crop and resize arguments are added only when both width and height are
                // positive, so the default of 0 skips resizing.
                GifUtil.execute(command.toTypedArray())
                processing = false
                withContext(Dispatchers.Main) {
                    callBack(tempFile.absolutePath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure the partly written output is deleted, and the original path is handed
                // back on the main thread.
                tempFile.delete()

                processing = false
                withContext(Dispatchers.Main) {
                    callBack(inputFilePath)
                }
            }
        }
    }
}
