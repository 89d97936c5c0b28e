package com.talvetra.miraimind.main

import android.content.Intent
import android.os.SystemClock
import app.binding2.MainTabBinding
import com.dd.base.bean.user.LoginBean
import com.dd.base.user.UserManager
import com.talvetra.miraimind.R
import com.talvetra.miraimind.WelcomeActivity
import com.talvetra.miraimind.dialog.CommonConfirmDialog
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
    @Test
    fun aSignedInUserWhoAgreesToThePrivacyTermsReachesTheMainScreenWithItsFiveTabs() {
        UserManager.instance.login(LoginBean(sessionId = "s1", imToken = "t1", chatUserId = "m1", userId = "m1",
            avatar = null, nickname = "Ann", register = true, regionName = null, regionCode = null, userType = LoginBean.USER_NORMAL))
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launch).setup().get()
        ShadowLooper.idleMainLooper()
        val privacy = welcome.supportFragmentManager.fragments.filterIsInstance<CommonConfirmDialog>().single()
        SystemClock.sleep(1000) // the app's safe-click listener drops a tap within 200 ms of the last one
        privacy.viewBinding.tvConfirm.performClick()
        ShadowLooper.idleMainLooper()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        ShadowLooper.idleMainLooper()

        val tabs = main.supportFragmentManager.findFragmentById(R.id.flMainTab) as MainTabFragment
        val tabLayout = MainTabBinding.bind(tabs.requireView()).tlHome
        assertEquals(5, tabLayout.tabCount)
        assertEquals(0, tabLayout.selectedTabPosition)
        assertFalse(main.isFinishing)
    }
}
