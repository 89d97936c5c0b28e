package app.gif

import android.graphics.Rect
import android.os.Looper
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GifThumbnailHelperTest {
    @Test
    fun theGifIsCutFromTheChosenCropRectAndScaledToTheTargetSize() {
        // The GIF tool is not here: its failure, printed with the command it was given, shows the
        // crop asked of it, and the picked GIF comes back unchanged.
        val err = System.err
        val printed = ByteArrayOutputStream()
        System.setErr(PrintStream(printed, true))
        var result: String? = null
        try {
            GifThumbnailHelper.executeGif("/picked/cat.gif", 50, 100, false, Rect(10, 20, 110, 220)) { result = it }
            val deadline = System.currentTimeMillis() + 10_000
            while (result == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        } finally {
            System.setErr(err)
        }
        assertEquals("/picked/cat.gif", result)
        val log = printed.toString()
        assertTrue(log, log.contains("-i /picked/cat.gif -rec 10,20,100,200,50,100 -o "))
    }
}
