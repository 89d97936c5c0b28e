/*
 * Hosts the session list fragment in a plain activity while the rule answers the notice entrance
 * call with a notice time of now, a text, unReadCount 2 and commentUnread 2. The test finds the
 * notice row among the list's children and checks its text and count. It also checks the dot flag
 * on the activity-scoped main view model, then taps the row to see which web page opens.
 */
package com.talvetra.miraimind.message.session

import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import app.binding2.SessionNoticeBinding
import com.talvetra.miraimind.R
import com.talvetra.miraimind.main.MainViewModel
import com.talvetra.miraimind.mk.activity.MKCommonActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class SessionListFragmentTest {
    @get:Rule
    val server = SignedInServer(mapOf("notify/v1/entrance" to
        """{"notifyTime":${System.currentTimeMillis()},"text":"Lumi is published","unReadCount":2,"creationUnread":0,
           "followingUnread":0,"commentUnread":2,"notificationUnread":0}"""))

    @Test
    fun theNoticesRowShowsTheNewestNoticeRaisesTheTabDotAndOpensTheNotificationsOfItsUnreadKind() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = SessionListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        val list = page.binding.messageRecycle
        // The notice row is whichever child has tv_session_des; it can be absent until the list
        // has data, hence the nullable result.
        fun noticeRow() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.tv_session_des) != null }
        // Waits until the row exists and its description text is filled.
        server.waitFor { noticeRow()?.let { SessionNoticeBinding.bind(it).descriptionText.text.isNotEmpty() } == true }
        val row = SessionNoticeBinding.bind(noticeRow()!!)
        assertEquals("Lumi is published", row.descriptionText.text.toString())
        assertEquals("2", row.unreadCount.text.toString())
        // The flag is read from the activity's MainViewModel, so the fragment must write to that
        // activity-scoped instance.
        assertTrue(activity.viewModels<MainViewModel>().value.dialogVisible.value == true)

        server.tap(row.root)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MKCommonActivity::class.java.name, next.component?.className)
        val url = shadowOf(Robolectric.buildActivity(MKCommonActivity::class.java, next).setup().get().webView!!).lastLoadedUrl
        // In this answer only commentUnread is above zero, and the page URL is expected to end
        // with notifyType=2.
        assertTrue(url, url.contains("notifications.html?") && url.endsWith("&notifyType=2"))
    }
}
