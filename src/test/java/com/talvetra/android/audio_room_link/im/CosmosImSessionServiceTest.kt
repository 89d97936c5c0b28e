/*
 * Starts CosmosImSessionService through its static start helper and builds the started service
 * with Robolectric. It checks that the service went to the foreground with a notification on its
 * own CHANNEL_ID. It then checks that stop issues a stop for the same service class.
 */
package com.talvetra.android.audio_room_link.im

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CosmosImSessionServiceTest {
    @Test
    fun theRoomSessionServiceKeepsTheRoomInTheForegroundWithItsNotification() {
        val app = RuntimeEnvironment.getApplication()
        CosmosImSessionService.start(app)

        val service = Robolectric.buildService(CosmosImSessionService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()

        assertEquals(CosmosImSessionService.CHANNEL_ID, shadowOf(service).lastForegroundNotification.channelId)
        CosmosImSessionService.stop(app)
        assertEquals(CosmosImSessionService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
    }
}
