/*
 * Binds a room message of paragraph and icon blocks, where the icons are real PNG files loaded
 * while the test waits. It checks where line breaks and icon spans end up in the text view. The
 * screen is fixed by the qualifiers, and native graphics give real text measurement.
 */
package notify

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talvetra.miraimind.R
import com.talvetra.miraimind.live.bean.NormalRoomMessage
import com.talvetra.miraimind.live.bean.NormalRoomMsgBlock
import com.talvetra.miraimind.live.bean.NormalRoomMsgData
import com.talvetra.miraimind.live.bean.NormalRoomMsgIconData
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class NotifyMsgItemModelTest {
    @Test
    fun aLineBreakBeforeOneIconKeepsTheNextIconInItsPlace() {
        // The first icon ends the line after "Hi" and gets a break before it; the second, checked
        // after that break went in, starts its own line already and gets none.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A real 8x8 PNG on disk gives the icon loader something it can decode.
        val png = File.createTempFile("icon", ".png")
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        fun para(t: String) = NormalRoomMsgBlock().apply { type = "paragraph"; text = t }
        fun icon() = NormalRoomMsgBlock().apply { type = "icon"; data = NormalRoomMsgIconData().apply { src = png.path; size = 16 } }
        val message = NormalRoomMessage().apply {
            eventData = NormalRoomMsgData().apply { blocks = listOf(para("Hi"), icon(), para("w".repeat(22)), icon(), para("z".repeat(22))) }
        }
        // Inflated against a parent for its layout params but not attached. setContentView then
        // lays it out at the screen's width.
        val view = LayoutInflater.from(activity).inflate(R.layout.item_notify_msg, FrameLayout(activity), false)
        activity.setContentView(view)
        val holder = NotifyMsgItemModel.NotifyMsgViewHolder(view)
        NotifyMsgItemModel(message, false).bindHolder(holder)
        val tv = holder.binding.tvNormalText
        // Icons arrive asynchronously, so the main looper is idled while real time passes until
        // both spans are in, for at most 10 seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while ((tv.text as Spanned).let { it.getSpans(0, it.length, ImageSpan::class.java).size } < 2 &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One last idle flushes anything posted by the final icon's arrival.
        shadowOf(Looper.getMainLooper()).idle()
        val text = tv.text as Spanned
        // The break goes in after "Hi", at index 2. The first icon's placeholder follows at 3, the
        // 22 w's take 4 to 25, and the second icon sits at 26 before the z's.
        assertEquals("Hi\n " + "w".repeat(22) + " " + "z".repeat(22), text.toString())
        assertEquals(
            listOf(3, 26),
            text.getSpans(0, text.length, ImageSpan::class.java).map { text.getSpanStart(it) }.sorted()
        )
    }
}
