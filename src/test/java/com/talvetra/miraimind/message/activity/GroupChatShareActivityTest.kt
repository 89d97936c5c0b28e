package com.talvetra.miraimind.message.activity

import android.app.Activity
import android.widget.TextView
import app.chat.message.TextMessage
import app.im.bridge.MessageConverterProxy
import app.message.db.MessageDBHelper
import com.dd.base.bean.user.LoginBean
import com.dd.base.user.UserManager
import com.talvetra.miraimind.MyApplication
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.MessageConvertIml
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GroupChatShareActivityTest {
    @Test
    fun sharingAGroupChatPreselectsTheSevenMessagesAroundTheChosenOne() {
        UserManager.instance.login(LoginBean(sessionId = "s1", imToken = "t1", chatUserId = "u1", userId = "u1",
            avatar = null, nickname = "Ann", register = true, regionName = null, regionCode = null, userType = LoginBean.USER_NORMAL))
        (RuntimeEnvironment.getApplication() as MyApplication).initHttpClient()
        MessageConverterProxy.delegate = MessageConvertIml()
        (1..10).forEach { i ->
            MessageDBHelper.saveMessage(TextMessage().apply {
                id = "g$i"; chatWith = "g2"; chatType = 2; from = "u1"; to = "g2"; time = i * 1000L; text = "line $i"
            })
        }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        GroupChatShareActivity.startActivity(from, "g2", "0", "g5", 5, false)

        val share = Robolectric.buildActivity(GroupChatShareActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val hint = share.findViewById<TextView>(R.id.tv_select_msg)!!
        val deadline = System.currentTimeMillis() + 10_000
        while (!hint.text.startsWith("7") && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }

        assertEquals("7 messages selected", hint.text.toString())
    }
}
