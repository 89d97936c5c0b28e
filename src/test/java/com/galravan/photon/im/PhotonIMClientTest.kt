/*
 * Two checks on the IM layer. The first turns a chat Frame into bytes and back, then maps it with
 * PhotonIMClient.toMessage, checking id, sender, time, chat and message type and the text body.
 * The second has eight threads put 5,000 connections each into ImSessionHolder while another
 * thread keeps taking copies. It expects nothing thrown and 40,000 entries at the end.
 */
package com.galravan.photon.im

import com.galravan.photon.im.message.ChatMessage
import com.galravan.photon.im.message.Frame
import com.galravan.photon.im.message.TextMessage
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.concurrent.thread
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhotonIMClientTest {
    @Test
    fun receivedChatFrameBecomesTextMessage() {
        val sent = Frame.newBuilder().setMsg(
            ChatMessage.newBuilder().setId("m1").setFrom("bot-7").setTo("me").setTime(42)
                .setText(TextMessage.newBuilder().setContent("hello").build()).build()
        ).build()

        // Parsing from bytes sends the frame through the same decoding a received frame gets.
        val message = PhotonIMClient.getInstance().toMessage(Frame.parseFrom(sent.toByteArray()))

        assertEquals("m1", message.id)
        assertEquals("bot-7", message.from)
        assertEquals(42L, message.time)
        assertEquals(1, message.chatType)
        assertEquals(2, message.messageType)
        assertEquals("hello", (message.body as PhotonIMTextBody).content)
    }

    @Test
    fun pendingSendsKeptFromSeveralThreadsWhileCopied() {
        // ImSessionHolder is shared state, so it is cleared before and after the test.
        ImSessionHolder.clearConnections()
        val failures = ConcurrentLinkedQueue<Throwable>()
        // Keys are unique per thread and index, as in m3-17, so no put replaces another and 8 ×
        // 5,000 = 40,000 entries must remain.
        val senders = (1..8).map { t ->
            thread {
                try {
                    repeat(5000) { ImSessionHolder.putConnection("m$t-$it", ConnectionInfo("m$t-$it", "bot-7", 1, ByteArray(0), 0)) }
                } catch (e: Throwable) { failures += e }
            }
        }
        val copier = thread {
            // Copies in a loop for as long as any sender is alive, so copying overlaps the writes.
            try { while (senders.any { it.isAlive }) ImSessionHolder.getConnectionsCopy() } catch (e: Throwable) { failures += e }
        }
        (senders + copier).forEach { it.join(30_000) }

        // Each join waits at most 30 seconds, so a stuck thread shows up here as still alive
        // instead of hanging the run.
        assertFalse((senders + copier).any { it.isAlive })
        assertEquals(emptyList<Throwable>(), failures.toList())
        assertEquals(40_000, ImSessionHolder.getConnectionsCopy().size)
        ImSessionHolder.clearConnections()
    }
}
