package app.message.db

import com.galravan.photon.im.PhotonIMMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageDBHelperTest {
    private fun message(id: String, time: Long) = PhotonIMMessage().apply {
        this.id = id
        this.time = time
        from = "me"
        to = "bot-7"
    }

    @Test
    fun savedMessagesAreReadBackAndDeletedByChat() {
        MessageDBHelper.saveMessages(listOf(message("m2", 20), message("m1", 10), message("m3", 30)), "bot-7")

        assertEquals(3, MessageDBHelper.countHistoryMessages("bot-7"))
        assertEquals("bot-7", MessageDBHelper.findMessage2("bot-7", "m2")?.chatWith)
        assertTrue(MessageDBHelper.isHistoryEmpty("someone-else"))

        MessageDBHelper.deleteMessages("bot-7", listOf("m2"))
        assertNull(MessageDBHelper.findMessage2("bot-7", "m2"))
        assertEquals(2, MessageDBHelper.countHistoryMessages("bot-7"))
    }
}
