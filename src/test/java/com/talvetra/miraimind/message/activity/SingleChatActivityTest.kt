package com.talvetra.miraimind.message.activity

import android.app.Activity
import com.dd.base.bean.user.LoginBean
import com.dd.base.user.UserManager
import com.talvetra.miraimind.MyApplication
import com.talvetra.miraimind.message.msg.single.ChatComposeFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class SingleChatActivityTest {
    @Test
    fun openingAChatWithACharacterShowsItsChatPage() {
        UserManager.instance.login(LoginBean(sessionId = "s1", imToken = "t1", chatUserId = "u1", userId = "u1",
            avatar = null, nickname = "Ann", register = true, regionName = null, regionCode = null, userType = LoginBean.USER_NORMAL))
        (RuntimeEnvironment.getApplication() as MyApplication).initHttpClient()
        // The background video never finishes loading here (no network).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(0, -1) }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SingleChatActivity.startSingleChat(from, "bot1", source = "test")

        val chat = Robolectric.buildActivity(SingleChatActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()

        val page = chat.supportFragmentManager.fragments.filterIsInstance<ChatComposeFragment>().single()
        assertNotNull(page.view)
        assertFalse(chat.isFinishing)
    }
}
