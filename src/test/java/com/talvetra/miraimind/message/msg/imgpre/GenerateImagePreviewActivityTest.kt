/*
 * Opens GenerateImagePreviewActivity on an image with its generation id, bot id and message id. It
 * waits for the page's own convoMoment/behavior request and then taps like. The behavior/like
 * request must carry all three ids, and the like icon must switch to the light liked drawable.
 */
package com.talvetra.miraimind.message.msg.imgpre

import androidx.fragment.app.FragmentActivity
import com.talvetra.miraimind.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class GenerateImagePreviewActivityTest {
    /**
     * The like call is answered with a JSON null body.
     */
    @get:Rule
    val server = SignedInServer(mapOf("convoMoment/behavior" to """{"behaviorType":0}""", "behavior/like" to "null"))

    @Test
    fun aChatMomentPictureIsLikedForItsGenerationMessageAndCharacter() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        GenerateImagePreviewActivity.start(from, "http://localhost/a.png", generateId = "g1", botId = "bot1", imMsgId = "m1")
        val page = Robolectric.buildActivity(GenerateImagePreviewActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The like tap comes only after the page has made its initial behavior request.
        server.waitFor { server.bodyOf("convoMoment/behavior") != null }

        server.tap(page.binding.ivLike)
        server.waitFor { server.bodyOf("behavior/like") != null }
        val sent = server.bodyOf("behavior/like")!!
        // Matches raw substrings of the body, so each key must appear with exactly this quoted
        // string value.
        assertTrue(listOf("\"botId\":\"bot1\"", "\"imMsgId\":\"m1\"", "\"generateId\":\"g1\"").all { it in sent })
        // createdFromResId on the drawable's shadow gives the resource the icon was set from.
        assertEquals(R.drawable.ic_preview_image_like_light, shadowOf(page.binding.ivLike.drawable).createdFromResId)
    }
}
