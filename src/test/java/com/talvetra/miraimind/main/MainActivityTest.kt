/*
 * Walks a first launch end to end. WelcomeActivity shows a privacy dialog, and confirming it
 * starts LoginActivity. A login-success event on the EventBus then starts MainActivity, whose tab
 * fragment must show five tabs with the first selected. Each activity is built from the intent
 * recorded on the application's shadow, and the main looper is idled after each action so that
 * posted work runs. The teardown matters because the bus registration and the signed-in user
 * belong to the whole process and outlive a single test.
 */
package com.talvetra.miraimind.main

import android.content.Intent
import app.binding2.MainTabBinding
import app.common2.lastClickTime
import com.dd.base.event.AllEvent
import com.dd.base.user.UserManager
import com.talvetra.logic.LoginActivity
import com.talvetra.miraimind.R
import com.talvetra.miraimind.WelcomeActivity
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Runs after each test. It unregisters the application from the default bus only if it is
     * registered, and it logs out so later tests start with nobody signed in.
     */
    @After
    fun leaveNoAppOnTheBus() {
        val app = RuntimeEnvironment.getApplication()
        if (EventBus.getDefault().isRegistered(app)) EventBus.getDefault().unregister(app)
        UserManager.instance.logout()
    }

    @Test
    fun aFreshUserWhoAgreesToThePrivacyTermsAndSignsInReachesTheMainScreenWithItsFiveTabs() {
        val app = RuntimeEnvironment.getApplication()
        UserManager.instance.logout() // a fresh install has nobody signed in (earlier tests in this JVM may leave a user)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launch).setup().get()
        ShadowLooper.idleMainLooper()
        // single() fails if the welcome screen shows no privacy dialog or more than one.
        val privacy = welcome.supportFragmentManager.fragments.filterIsInstance<CommonConfirmDialog>().single()
        lastClickTime = 0 // the app's safe-click listener drops a tap within 200 ms of the last one (any test's)
        privacy.viewBinding.tvConfirm.performClick()
        ShadowLooper.idleMainLooper()
        // nextStartedActivity removes the entry it returns, so the read at the main screen step
        // sees only starts made after this one.
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)

        // On the login screen, the sign-in page reports success as the email page does.
        Robolectric.buildActivity(LoginActivity::class.java, login).setup()
        // The event name and JSON are the payload the sign-in page posts, with register false and
        // complete true.
        EventBus.getDefault().post(AllEvent("mkLoginSuccess",
            """{"sessionId":"s1","imToken":"t1","chatUserId":"m1","userId":"m1","register":false,"userType":2,"complete":true}"""))
        ShadowLooper.idleMainLooper()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started?.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        ShadowLooper.idleMainLooper()

        // The tab host fragment sits in flMainTab, and binding its view gives the TabLayout to
        // count.
        val tabs = main.supportFragmentManager.findFragmentById(R.id.flMainTab) as MainTabFragment
        val tabLayout = MainTabBinding.bind(tabs.requireView()).tlHome
        assertEquals(5, tabLayout.tabCount)
        assertEquals(0, tabLayout.selectedTabPosition)
        assertFalse(main.isFinishing)
    }
}
