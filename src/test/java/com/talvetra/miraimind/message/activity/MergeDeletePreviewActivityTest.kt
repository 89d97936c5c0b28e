/*
 * Saves one bot reply, m1, in chat bot2 and opens MergeDeletePreviewActivity on it, then taps
 * delete; the rule answers chat/deleteMsg with an empty object. The request's param must name m1,
 * the message must be gone from the local store, and the page must finish. Since the store is
 * checked only after finishing, the test passes only if the local removal is done by then.
 */
package com.talvetra.miraimind.message.activity

import androidx.fragment.app.FragmentActivity
import app.im.bridge.MessageConverterProxy
import app.message.db.MessageDBHelper
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import com.talvetra.miraimind.message.msg.MessageConvertIml
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class MergeDeletePreviewActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf("chat/deleteMsg" to "{}"))

    @Test
    fun deletingThePreviewedReplyRemovesItOnTheServerAndInTheChatsStore() {
        // Installs the converter before stored messages are read back as chat models.
        MessageConverterProxy.delegate = MessageConvertIml()
        MessageDBHelper.saveMessages(listOf(PhotonIMMessage().apply {
            id = "m1"; time = 1000L; chatWith = "bot2"; chatType = 1; messageType = 2; from = "bot2"; to = "u1"
            body = PhotonIMTextBody().apply { content = "a merged reply" }
        }), "bot2")
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The trailing arguments pass the name Mia, two empty strings and a black colour string as
        // given.
        MergeDeletePreviewActivity.start(from, "bot2", "0", "m1", "Mia", "", "", "#000000")
        val preview = Robolectric.buildActivity(MergeDeletePreviewActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        server.tap(preview.binding.btnDelete)
        // The tap goes through the rule, and the wait covers both the request and the page
        // closing.
        server.waitFor { preview.isFinishing }

        assertEquals("m1", JSONObject(server.bodyOf("chat/deleteMsg")!!).getJSONObject("param").getString("msgId"))
        // Null from findMessage2 for bot2 and m1 is the expected result once the reply is deleted.
        assertNull(MessageDBHelper.findMessage2("bot2", "m1"))
        assertTrue(preview.isFinishing)
    }
}
