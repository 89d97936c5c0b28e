/*
 * Opens VoiceCallActivity from a plain activity through its start method, with NetLib pointed at a
 * local base URL. It checks that the name reaches the screen and that the prepare bean's
 * conversation id reaches its VoiceCallFragment. Idling the main looper then lets the failed call
 * start run its course. The test looks for the call-failed text among all shown toasts and expects
 * the screen to be finishing.
 */
package com.talvetra.miraimind.voicecall

import android.app.Activity
import android.widget.TextView
import app.net3.NetConfig
import app.netlib.NetLib
import com.talvetra.miraimind.R
import com.talvetra.miraimind.voicecall.bean.VoiceCallConfig
import com.talvetra.miraimind.voicecall.bean.VoiceCallPrepareBean
import com.talvetra.miraimind.voicecall.fragment.VoiceCallFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class VoiceCallActivityTest {
    @Test
    fun theCallScreenOpensWithItsStartersExtrasAndClosesWithANoticeWhenTheCallCannotConnect() {
        // NetLib gets a base URL before any request the screen makes; localhost means no real
        // server answers.
        NetLib.init(NetConfig().withBaseUrl("http://localhost/"))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bean = VoiceCallPrepareBean("conv1", "", 180, VoiceCallConfig("", "agent", "user", ""))
        // The second argument, Ann, is what tv_name must show, and the bean's conversation id
        // conv1 is what the fragment must hold.
        VoiceCallActivity.start(from, "bot1", "Ann", bean, "#336699", "")

        val screen = Robolectric.buildActivity(VoiceCallActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        assertEquals("Ann", screen.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        // The cast fails the test if the container holds any other fragment type.
        val call = screen.supportFragmentManager.findFragmentById(R.id.container_chat_compose) as VoiceCallFragment
        assertEquals("conv1", call.prepareBean?.conversationId)

        // With no channel to join, the call engine can't start the call: the screen says so and closes.
        ShadowLooper.idleMainLooper()
        // Other requests still running in this test process may fail against the offline server and toast too.
        val notices = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
            .map { it.view!!.findViewById<TextView>(R.id.tv_toast_message)!!.text.toString() }
        // This checks membership rather than equality, so the unrelated toasts noted above cannot
        // break it. Each message is read from the toast's custom view, not from a plain text
        // toast.
        assertTrue(notices.toString(), screen.getString(R.string.call_failed_please_try_again) in notices)
        assertTrue(screen.isFinishing)
    }
}
