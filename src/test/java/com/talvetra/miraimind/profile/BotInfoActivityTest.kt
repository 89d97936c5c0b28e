package com.talvetra.miraimind.profile

import android.app.Activity
import com.google.android.material.tabs.TabLayout
import com.talvetra.miraimind.R
import com.dd.base.bean.user.LoginBean
import com.dd.base.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BotInfoActivityTest {
    @Test
    fun theCharacterPageShowsItsFourTabsWhenItsInfoCannotBeLoaded() {
        UserManager.instance.login(LoginBean(sessionId = "s1", imToken = "t1", chatUserId = "u1", userId = "u1",
            avatar = null, nickname = "Ann", register = true, regionName = null, regionCode = null, userType = LoginBean.USER_NORMAL))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        BotInfoActivity.start(from, "bot1")

        val page = Robolectric.buildActivity(BotInfoActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()

        assertEquals(4, page.findViewById<TabLayout>(R.id.tabLayout)!!.tabCount)
        assertFalse(page.isFinishing)
    }
}
