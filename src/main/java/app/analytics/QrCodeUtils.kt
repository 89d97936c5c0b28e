/*
 * Turns a string into a black-and-white QR bitmap. It encodes with ZXing, trims the matrix and
 * maps each module to a pixel. It also unwraps a context to its Activity, which the dialog
 * extensions use to show or dismiss only while that activity is neither finishing nor destroyed.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Bitmap.Config.RGB_565
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

@Throws(WriterException::class)
fun String.toQrBitmap(size: Int): Bitmap {
    val writer = QRCodeWriter()
    // The UTF-8 hint lets non-ASCII text be encoded.
    val hints = mapOf(EncodeHintType.CHARACTER_SET to "utf-8")
    val bitMatrix: BitMatrix = writer.encode(this, BarcodeFormat.QR_CODE, size, size, hints)
    val trimmed = QrMatrixUtils.trimWithMargin(bitMatrix, 0)

    // --- ② 从裁剪后的 matrix 生成 bitmap ---
    val w = trimmed.width
    val h = trimmed.height
    val pixels = IntArray(w * h)
    for (x in 0 until w) {
        for (y in 0 until h) {
            // The pixel array is row-major: with w = 5, x = 2 and y = 1, the index is 1*5+2 = 7.
            pixels[y * w + x] = if (trimmed[x, y]) Color.BLACK else Color.WHITE
        }
    }
    return Bitmap.createBitmap(pixels, w, w, RGB_565)
}

fun findActivity(context: Context?): Activity? {
    // Follows the baseContext chain of wrappers until it reaches an Activity or a context that is
    // not a wrapper.
    return when (context) {
        null -> null
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}

fun AlertDialog.dismissSafely() {
    // runCatching swallows any exception from the checks or dismiss().
    runCatching {
        val activity = findActivity(context)
        if (isShowing && activity != null && !activity.isDestroyed && !activity.isFinishing) {
            dismiss()
        }
    }
}

fun AlertDialog.showSafely() {
    runCatching {
        val activity = findActivity(context)
        if (!isShowing && activity != null && !activity.isDestroyed && !activity.isFinishing) {
            show()
        }
    }
}
