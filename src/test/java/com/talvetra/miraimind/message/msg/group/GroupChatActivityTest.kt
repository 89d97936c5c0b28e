package com.talvetra.miraimind.message.msg.group

import android.app.Activity
import android.widget.TextView
import com.dd.base.bean.user.LoginBean
import com.dd.base.user.UserManager
import com.talvetra.miraimind.MyApplication
import com.talvetra.miraimind.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GroupChatActivityTest {
    @Test
    fun openingAGroupChatShowsTheStoredGroupWithItsListAndInput() {
        UserManager.instance.login(LoginBean(sessionId = "s1", imToken = "t1", chatUserId = "u1", userId = "u1",
            avatar = null, nickname = "Ann", register = true, regionName = null, regionCode = null, userType = LoginBean.USER_NORMAL))
        (RuntimeEnvironment.getApplication() as MyApplication).initHttpClient()
        GroupInfoCache.saveLocalInfo(GroupInfoBean(groupId = "g1", groupName = "Tea club"))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        GroupChatActivity.start(from, "g1")

        val page = Robolectric.buildActivity(GroupChatActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val name = page.findViewById<TextView>(R.id.tv_name)!!
        val deadline = System.currentTimeMillis() + 10_000
        while (name.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }

        assertEquals("Tea club", name.text.toString())
        assertNotNull(page.supportFragmentManager.findFragmentByTag("GroupChatFragment")?.view)
        assertNotNull(page.supportFragmentManager.findFragmentByTag("GroupChatInputFragment")?.view)
        assertFalse(page.isFinishing)
    }
}
