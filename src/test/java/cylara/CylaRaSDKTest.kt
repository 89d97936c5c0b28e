/*
 * Registers the same receiver twice with CylaRaSDK, delivers one message from a background thread,
 * and then runs the main looper. A single recorded entry with main=true shows that the duplicate
 * registration produced no second delivery and that the callback ran on the main thread.
 */
package cylara

import android.os.Looper
import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.PhotonIMMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CylaRaSDKTest {
    @Test
    fun imMessageFromTheClientThreadReachesEachRoomReceiverOnTheMainThread() {
        val received = mutableListOf<String>()
        val receiver = object : PhotonIMClient.PhotonIMMessageReceiver() {
            override fun onReceiveMessage(message: PhotonIMMessage?, msgPacketId: String?, sendTimestamp: Long) {
                received += "${message?.id} $msgPacketId $sendTimestamp main=${Looper.myLooper() == Looper.getMainLooper()}"
            }
        }
        CylaRaSDK.addListeners(receiver)
        CylaRaSDK.addListeners(receiver)
        val message = PhotonIMMessage().apply { id = "m1" }
        // join() ensures onReceiveMessage has returned before the looper is idled, so any work it
        // posted is already queued.
        Thread { CylaRaSDK.onReceiveMessage(message, "p1", 42) }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        // Clearing the listeners keeps this receiver from seeing messages in later tests.
        CylaRaSDK.clearListeners()

        assertEquals(listOf("m1 p1 42 main=true"), received)
    }
}
