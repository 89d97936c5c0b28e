/*
 * Opens GenerateImagePreviewActivity by replaying the intent that start() launched from another
 * activity, against SignedInServer stubs for the behavior, like and share-info calls. The like
 * test waits for the behavior call, taps like, and checks that the like request carries the bot,
 * message and generation ids and that the icon changes. The share test writes a solid red 200 by
 * 300 PNG, opens the more menu and taps its first row. It then checks that the ShareMediaDialog's
 * bitmap has black pixels.
 */
package com.talvetra.miraimind.message.msg.imgpre

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dd.base.weight.BottomSheetActionDialog
import com.talvetra.miraimind.R
import com.talvetra.miraimind.share.ShareMediaDialog
import com.talvetra.miraimind.share.bean.MediaImageShareData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testsupport.SignedInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GenerateImagePreviewActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf("convoMoment/behavior" to """{"behaviorType":0}""", "behavior/like" to "null",
        "convoMoment/shareInfo" to """{"url":"","content":"Look "}"""))

    @Test
    fun aChatMomentPictureIsLikedForItsGenerationMessageAndCharacter() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        GenerateImagePreviewActivity.start(from, "http://localhost/a.png", generateId = "g1", botId = "bot1", imMsgId = "m1")
        // Built from the exact intent start() sent, so the page gets the extras under test.
        val page = Robolectric.buildActivity(GenerateImagePreviewActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // Waiting for the behavior call lets the page finish its first load before the like tap.
        server.waitFor { server.bodyOf("convoMoment/behavior") != null }

        server.tap(page.binding.ivLike)
        server.waitFor { server.bodyOf("behavior/like") != null }
        val sent = server.bodyOf("behavior/like")!!
        // Each id is checked as JSON key and value text in the raw request body.
        assertTrue(listOf("\"botId\":\"bot1\"", "\"imMsgId\":\"m1\"", "\"generateId\":\"g1\"").all { it in sent })
        // createdFromResId tells which drawable the like icon was set from after the tap.
        assertEquals(R.drawable.ic_preview_image_like_light, shadowOf(page.binding.ivLike.drawable).createdFromResId)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun sharingFromTheMoreMenuSharesThePictureWithItsQrCode() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A solid red image, so any black pixel in the shared bitmap must come from something
        // drawn on top of it.
        val picture = File(from.cacheDir, "moment.png").apply {
            outputStream().use { Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        GenerateImagePreviewActivity.start(from, picture.absolutePath, generateId = "g1", botId = "bot1", imMsgId = "m1")
        val page = Robolectric.buildActivity(GenerateImagePreviewActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        server.tap(page.binding.ivMore)
        // The more tap shows the action sheet under the tag BottomSheetActionDialog uses.
        val sheet = page.supportFragmentManager.findFragmentByTag("BottomSheetActionDialog") as BottomSheetActionDialog
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.rvItem)!!
        // Sized by hand so the rows exist as children to tap; row 0 is the entry the test expects
        // to share.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 600, 600)
        server.tap(rows.getChildAt(0))
        server.waitFor { ShadowDialog.getLatestDialog() is ShareMediaDialog }

        // The as? casts turn a wrong dialog or data type into null, which then fails
        // assertNotNull.
        val shared = ((ShadowDialog.getLatestDialog() as? ShareMediaDialog)?.shareData as? MediaImageShareData)?.bitmap
        assertNotNull(shared)
        val pixels = IntArray(shared!!.width * shared.height).also { shared.getPixels(it, 0, shared.width, 0, 0, shared.width, shared.height) }
        // Black is absent from the red source, so finding it shows the QR code was drawn into the
        // shared picture.
        assertTrue(pixels.any { it == Color.BLACK })
    }
}
