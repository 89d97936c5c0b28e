/*
 * Covers two parts of CMRoomLinkManager: quitRoom and listener dispatch. For quitRoom, CylaRaSDK
 * gets stub params and a stub response. The manager's apiService is swapped for a proxy that gives
 * the same JSON for every RoomApi call, and imService records what it receives. CMRoomInfoHelper
 * holds room r1 beforehand. The second test registers two listeners and posts a quit event; both
 * must hear it even though one removes itself during the callback.
 */
package com.talvetra.android.audio_room_biz.manager

import android.os.Looper
import app.async.ApiParams
import app.async.ApiResponse
import app.async.Result2
import app.async.ResultListener
import app.async.RoomApi
import com.talvetra.android.audio_room_biz.api.CMRoomApiService
import com.talvetra.android.audio_room_biz.api.CMRoomDetail
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import cylara.CylaRaSDK
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rtc.events.NamedEvent
import rtc.events.RoomListener
import rtc.events.RtcEvent
import chat.room.event.RoomEvent
import linkevent.RoomStatus

@RunWith(RobolectricTestRunner::class)
class CMRoomLinkManagerTest {
    @Test
    fun quittingTheRoomLeavesTheImRoomAndDropsTheHeldRoom() {
        // The SDK is initialised first. Every ApiParams and ApiResponse member returns a fixed
        // empty or placeholder value, and header updates are ignored.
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
        // every room request answers ec 200 at once
        CMRoomLinkManager.apiService = CMRoomApiService(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RoomApi::class.java)) { _, _, _ -> """{"ec":200}""" } as RoomApi)
        val quitImRooms = mutableListOf<String>()
        CMRoomLinkManager.imService = object : ResultListener {
            override fun onSuccess(data: String) {}
            // Only onFailure records anything. The test expects it to receive the room id r1
            // exactly once.
            override fun onFailure(errorMessage: String) { quitImRooms.add(errorMessage) }
        }
        // A room is held beforehand so the test can see quitRoom clear it: roomId must be null
        // afterwards.
        CMRoomInfoHelper.roomDetail = CMRoomDetail().apply { room = CMRoomDetail.CMRoomInfoProfile().apply { roomId = "r1" } }
        var result: Result2<CMApiResponseEntity<Any?>>? = null

        CMRoomLinkManager.quitRoom<CMApiResponseEntity<Any?>>("r1") { result = it }
        // The main looper is idled so posted work runs before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(result is Result2.Success)
        assertEquals(listOf("r1"), quitImRooms)
        assertNull(CMRoomInfoHelper.roomId)
    }

    @Test
    fun aListenerThatLeavesOnAnEventDoesNotKeepTheOthersFromIt() {
        val heard = mutableListOf<String>()
        fun listener(name: String, leaves: Boolean): RoomListener = object : RoomListener {
            override fun onRtcEvent(eventType: RtcEvent, map: Map<String, Any?>?) {}
            override fun onStatusEvent(eventType: RoomStatus, map: Map<String, Any?>?) {}
            override fun onRoomEvent(eventType: RoomEvent, map: Map<String, Any?>?) {}
            override fun onNamedEvent(eventType: NamedEvent, map: Map<String, Any?>?) {
                heard.add(name)
                // Removing itself inside onNamedEvent changes the listener list while dispatch is
                // still going through it.
                if (leaves) CMRoomLinkManager.removeListener(this)
            }
        }
        val leaving = listener("leaving", true)
        val staying = listener("staying", false)
        CMRoomLinkManager.addListener(leaving)
        CMRoomLinkManager.addListener(staying)

        // Dispatch is checked only after the main looper has been idled below.
        CMRoomLinkManager.postQuitEvent(NamedEvent.LeaveRoom, null)
        shadowOf(Looper.getMainLooper()).idle()

        // The manager is a shared object, so staying is removed here to keep it from remaining
        // registered for later tests.
        CMRoomLinkManager.removeListener(staying)
        // Both names in order: the first listener's removal must not make dispatch skip the
        // second.
        assertEquals(listOf("leaving", "staying"), heard)
    }
}
