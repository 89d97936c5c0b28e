/*
 * Feeds RemoteMessage bundles to FcmPushReceiver after PushManager.initPush and checks the
 * notification posted to the tray. Its content intent is then replayed: BlankActivity is built
 * from the saved intent and must start an activity carrying push_to taken from the message's to
 * field. The first test also checks WelcomeActivity and the title. The second sends no
 * notification keys and still expects one notification.
 */
package com.galravan.photon.push.thirdparty.fcm

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.galravan.photon.push.BlankActivity
import com.google.firebase.messaging.RemoteMessage
import com.talvetra.miraimind.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import push.PushManager
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class FcmPushReceiverTest {
    @Test
    fun aPushFromFcmIsShownAsANotificationWhoseTapOpensTheApp() {
        val app = RuntimeEnvironment.getApplication()
        // Constructed only for its side effects; the instance is not kept.
        SignedInServer()
        // The property is set before initPush and cleared in finally, so a failed assertion cannot
        // leave it set for other tests.
        System.setProperty("miraimind.cosmosId", "app1") // the push app id the run gives
        try {
            PushManager.initPush(app)
            FcmPushReceiver().onMessageReceived(RemoteMessage(Bundle().apply {
                // messageType and to are data fields. The gcm.notification keys carry the title
                // and body.
                putString("messageType", "1"); putString("to", "session"); putString("gcm.n.e", "1")
                putString("gcm.notification.title", "Ann"); putString("gcm.notification.body", "Are you there?")
            }))

            // single() fails if the receiver posts no notification or more than one.
            val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            assertEquals("Ann", notification.extras.getString(Notification.EXTRA_TITLE))
            // The PendingIntent is not fired. Its saved intent builds BlankActivity directly, and
            // the next activity it starts is inspected.
            val blank = Robolectric.buildActivity(BlankActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
            val opened = shadowOf(blank).nextStartedActivity
            assertEquals(WelcomeActivity::class.java.name, opened.component?.className)
            assertEquals("session", opened.getStringExtra("push_to"))
        } finally {
            System.clearProperty("miraimind.cosmosId")
        }
    }

    @Test
    fun aDataOnlyPushOfTheNotificationTypeStillReachesTheTray() {
        val app = RuntimeEnvironment.getApplication()
        SignedInServer()
        System.setProperty("miraimind.cosmosId", "app1")
        try {
            PushManager.initPush(app)
            FcmPushReceiver().onMessageReceived(RemoteMessage(Bundle().apply {
                // Only the data fields are sent, with no title or body keys.
                putString("messageType", "1"); putString("to", "session")
            }))

            val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            val blank = Robolectric.buildActivity(BlankActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
            assertEquals("session", shadowOf(blank).nextStartedActivity.getStringExtra("push_to"))
        } finally {
            System.clearProperty("miraimind.cosmosId")
        }
    }
}
