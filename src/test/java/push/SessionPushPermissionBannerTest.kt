/*
 * Steps SessionPushPermissionBanner.shouldShow through its conditions. It writes the install and
 * closed days directly into KvDelegate and toggles notifications on the shadow
 * NotificationManager.
 */
package push

import android.app.NotificationManager
import app.storage.KvDelegate
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionPushPermissionBannerTest {
    /**
     * Formats the date the given number of days before now with DateUtils2; the banner's day keys
     * are written in this form.
     */
    private fun daysAgo(days: Long) = DateUtils2.formatDate(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days))

    @Test
    fun theConversationListsPushBannerWaitsADayAfterInstallAndStaysAwayForThreeDaysOnceClosed() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        // Before an install day is written, the banner stays hidden even though notifications are
        // off.
        assertFalse(SessionPushPermissionBanner.shouldShow(app))

        val kv = KvDelegate.getInstance()
        kv.saveValue(SessionPushPermissionBanner.KEY_INSTALL_DAY, daysAgo(1))
        // An install day one day back is enough to show it.
        assertTrue(SessionPushPermissionBanner.shouldShow(app))

        SessionPushPermissionBanner.markClosedToday()
        // Closing it today hides it, while a closed day three days back lets it show again.
        assertFalse(SessionPushPermissionBanner.shouldShow(app))
        kv.saveValue(SessionPushPermissionBanner.KEY_CLOSED_DAY, daysAgo(3))
        assertTrue(SessionPushPermissionBanner.shouldShow(app))

        notifications.setNotificationsEnabled(true)
        // Turning notifications on hides the banner even though the stored days would allow it.
        assertFalse(SessionPushPermissionBanner.shouldShow(app))
    }
}
