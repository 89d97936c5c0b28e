/*
 * Exercises MessageDBHelper storage under Robolectric. The tests save a batch under an explicit
 * chat id, then count, look up, delete and read shared-chat pages by that id. Queries are keyed by
 * chat id, so an id that was never saved reads as empty.
 */
package app.message.db

import app.im.bridge.MessageConverterProxy
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import com.talvetra.miraimind.message.msg.MessageConvertIml
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageDBHelperTest {
    /**
     * Only id, time and the two endpoints are set; the chat id is passed separately to
     * saveMessages.
     */
    private fun message(id: String, time: Long) = PhotonIMMessage().apply {
        this.id = id
        this.time = time
        from = "me"
        to = "bot-7"
    }

    @Test
    fun savedMessagesAreReadBackAndDeletedByChat() {
        // The messages are saved out of time order (20, 10, 30); none of the checks below depend
        // on their order.
        MessageDBHelper.saveMessages(listOf(message("m2", 20), message("m1", 10), message("m3", 30)), "bot-7")

        assertEquals(3, MessageDBHelper.countHistoryMessages("bot-7"))
        assertEquals("bot-7", MessageDBHelper.findMessage2("bot-7", "m2")?.chatWith)
        assertTrue(MessageDBHelper.isHistoryEmpty("someone-else"))

        // Deleting by a list of ids should remove only m2: the count drops from 3 to 2 and the
        // lookup of m2 returns null.
        MessageDBHelper.deleteMessages("bot-7", listOf("m2"))
        assertNull(MessageDBHelper.findMessage2("bot-7", "m2"))
        assertEquals(2, MessageDBHelper.countHistoryMessages("bot-7"))
    }

    @Test
    fun sharedChatPagesGiveEachMessageOnceInTimeOrder() {
        MessageConverterProxy.delegate = MessageConvertIml()
        // The two newest messages belong to another scene, so three pages are read.
        MessageDBHelper.saveMessages((1..8).map { i ->
            PhotonIMMessage().apply {
                id = "s$i"; time = i * 1000L; messageType = 2; from = "bot-8"; to = "me"
                body = PhotonIMTextBody().apply { content = "line $i" }
                // Messages 7 and 8 get an extra map with "arg2" set to "1"; the expected page
                // below leaves out exactly those two.
                if (i > 6) extra = mutableMapOf("arg2" to "1")
            }
        }, "bot-8")

        // Page size 3 with an empty second argument; the second element of the returned pair is
        // not checked.
        val (shared, _) = runBlocking { MessageDBHelper.findShareChatMsgList("bot-8", "", 3) }

        // Of s1 to s8, the expected page is s4, s5, s6: the newest three without the extra, listed
        // in ascending time.
        assertEquals(listOf("s4", "s5", "s6"), shared.map { it.id })
    }
}
