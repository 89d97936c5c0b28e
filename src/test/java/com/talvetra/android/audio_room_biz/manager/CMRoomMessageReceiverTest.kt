/*
 * Checks that a room message carrying an updateRoomProfile event passes through
 * CMRoomMessageReceiver into the shared room state held by CMRoomInfoHelper and out to listeners
 * registered on CMRoomLinkManager. The test initialises CylaRaSDK and seeds room r1 with topic
 * old. It then registers a listener that records every room event, feeds in a message with a
 * custom body, and drains the main looper before asserting. The room detail and the listener list
 * are shared singletons, so the listener is removed and the helper reset at the end; without this,
 * later tests would start from this test's state.
 */
package com.talvetra.android.audio_room_biz.manager

import org.robolectric.RuntimeEnvironment
import android.os.Looper
import app.async.ApiParams
import app.async.ApiResponse
import chat.room.event.RoomEvent
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.talvetra.android.audio_room_biz.api.CMRoomDetail
import cylara.CylaRaSDK
import linkevent.RoomStatus
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rtc.events.NamedEvent
import rtc.events.RoomListener
import rtc.events.RtcEvent

@RunWith(RobolectricTestRunner::class)
class CMRoomMessageReceiverTest {
    @Test
    fun roomProfileUpdateReachesRoomStateAndListeners() {
        CylaRaSDK.init(RuntimeEnvironment.getApplication(), CylaRaSDK.Config(OkHttpClient(), false, object : ApiParams() {
            override fun getUrl() = ""
            override fun getMethod() = ""
            override fun getAppKey() = "key"
            override fun getToken() = "me"
            override fun getUserId2() = ""
            override fun getRoomId() = ""
            override fun getHeaders() = emptyMap<String, String>()
            override fun setHeaders(headers: Map<String, String>?) {}
        }, {}, object : ApiResponse() {
            override fun getCode() = ""
            override fun getMessage() = ""
            override fun getData(): JSONObject? = null
        }))
        // Seeds room r1 with topic old, so the assertion can see the event's roomProfile replace
        // it with new.
        CMRoomInfoHelper.roomDetail = CMRoomDetail().apply {
            room = CMRoomDetail.CMRoomInfoProfile().apply { roomId = "r1"; topic = "old" }
        }
        val events = mutableListOf<RoomEvent>()
        val listener = object : RoomListener {
            override fun onRtcEvent(eventType: RtcEvent, map: Map<String, Any?>?) {}
            override fun onStatusEvent(eventType: RoomStatus, map: Map<String, Any?>?) {}
            override fun onRoomEvent(eventType: RoomEvent, map: Map<String, Any?>?) { events.add(eventType) }
            override fun onNamedEvent(eventType: NamedEvent, map: Map<String, Any?>?) {}
        }
        CMRoomLinkManager.addListener(listener)
        val body = PhotonIMCustomBody().apply {
            arg1 = 10000
            // The body is a JSON object whose events array holds one updateRoomProfile event aimed
            // at r1; the receiver is handed it with the fixed header values set on the message
            // below.
            data = """{"events":[{"eventType":"updateRoomProfile","roomId":"r1","roomProfile":{"topic":"new"}}]}""".toByteArray()
        }

        CMRoomMessageReceiver.onReceiveRoomMessage(PhotonIMMessage().apply { chatType = 4; messageType = 1; this.body = body })
        // Applying the event to state and listeners is expected to go through the main looper, so
        // the looper is drained here before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("new", CMRoomInfoHelper.topic)
        assertTrue(events.contains(RoomEvent.UpdateRoomProfileEvent))
        CMRoomLinkManager.removeListener(listener)
        CMRoomInfoHelper.reset()
    }
}
