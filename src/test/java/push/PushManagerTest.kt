/*
 * Checks that a push flagged as in-app appears as a PhoneChatNoticeFloatView added to the current
 * activity's decor view, rather than as a system notification. Each test registers
 * AppStatusLifecycle before the screen is built and enables LiveNoticeFloatManager. It delivers
 * pushes through PushReceiver.onNotificationShow and idles the main looper before looking for the
 * banner. The second test sends a liveStart notice first and expects the chat push to show anyway.
 */
package push

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import app.lifecycle2.AppStatusLifecycle
import app.live.LiveNoticeFloatManager
import app.live.PhoneChatNoticeFloatView
import com.galravan.photon.push.notification.MoNotify
import com.talvetra.miraimind.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PushManagerTest {
    @Test
    fun anInAppPushShowsItsBannerOverTheCurrentScreenInsteadOfASystemNotification() {
        // As MyApplication (privacy agreed) and MainActivity set them up.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(AppStatusLifecycle())
        LiveNoticeFloatManager.instance.enable()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val push = inAppPush("Ann", "Are you there?", "phoneChatProactive")

        // The call must return true; the banner itself is only attached once the main looper runs.
        assertTrue(PushManager.PushReceiver().onNotificationShow(push))
        ShadowLooper.idleMainLooper()

        // single() also proves that exactly one chat banner was attached.
        val banner = (screen.window.decorView as ViewGroup).children.filterIsInstance<PhoneChatNoticeFloatView>().single()
        assertEquals("Ann", banner.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        assertEquals("Are you there?", banner.findViewById<TextView>(R.id.tv_content)!!.text.toString())
    }

    @Test
    fun aPushAfterALiveNoticeThatNeededTheOverlayPermissionStillShowsItsBanner() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(AppStatusLifecycle())
        // The manager is a shared instance, so reset() clears state left by any earlier test, and
        // the test resets it again at the end.
        LiveNoticeFloatManager.instance.reset()
        LiveNoticeFloatManager.instance.enable()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A live notice is shown in a system window, and the app has no overlay permission.
        val live = inAppPush("Bo", "Bo is live", "liveStart")
        val push = inAppPush("Ann", "Are you there?", "phoneChatProactive")

        assertTrue(PushManager.PushReceiver().onNotificationShow(live))
        ShadowLooper.idleMainLooper()
        assertTrue(PushManager.PushReceiver().onNotificationShow(push))
        ShadowLooper.idleMainLooper()

        // Ann's banner must be present even though the live notice came first.
        val banner = (screen.window.decorView as ViewGroup).children.filterIsInstance<PhoneChatNoticeFloatView>().single()
        assertEquals("Ann", banner.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        LiveNoticeFloatManager.instance.reset()
    }

    /**
     * Builds a MoNotify with isInstationPush set to 1 in data, and with businessId and an empty
     * goto in dataMap. The businessId is phoneChatProactive or liveStart in these tests.
     */
    private fun inAppPush(name: String, text: String, businessId: String) = MoNotify().apply {
        title = name
        desc = text
        data = hashMapOf("isInstationPush" to "1")
        dataMap = hashMapOf("businessId" to businessId, "goto" to "")
    }
}
