/*
 * Drives a live room to its end screen. The room is started for anchor a1 and loads its inside
 * info from the rule's server. A close event posted on the default EventBus then makes it start
 * LiveFinishActivity with the anchor name from that info, and it finishes itself. The posted id
 * repeats the liveId l1 from the canned response.
 */
package com.talvetra.miraimind.live

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import app.live.RoomIdCarrier
import com.talvetra.miraimind.live.viewModel.LiveRoomViewModel
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class LiveFinishTest {
    @get:Rule
    val server = SignedInServer(mapOf("live/getRoomInsideInfo" to """{"roomInfo":{"roomId":"r1","status":0,"liveId":"l1",
        "anchorName":"Mia","audienceList":{"total":"0","list":[]}},"liveShareInfo":{}}"""))

    @Test
    fun whenTheRoomIsClosedTheEndScreenShowsTheAnchorAndTheRoomCloses() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveRoomActivity.start(from, "a1")
        // The room is built from the intent that start recorded on the launching activity's
        // shadow, so it carries the anchor extra.
        val room = Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val viewModel = ViewModelProvider(room)[LiveRoomViewModel::class.java]
        // The close event is only posted once the view model holds the liveId from the response,
        // so the room has its info before it is told to close.
        server.waitFor { viewModel.getLiveId() == "l1" }

        // What the room link posts on its close event.
        EventBus.getDefault().post(RoomIdCarrier("l1"))
        // Runs the main-looper work queued by the event, so the end screen is started before the
        // asserts read it.
        ShadowLooper.idleMainLooper()

        val end = shadowOf(room).nextStartedActivity
        assertEquals(LiveFinishActivity::class.java.name, end?.component?.className)
        // The anchor name Mia comes from anchorName in the canned room info.
        assertEquals("Mia", end?.getStringExtra(LiveFinishActivity.EXTRA_USER_NAME))
        assertTrue(room.isFinishing)
    }
}
