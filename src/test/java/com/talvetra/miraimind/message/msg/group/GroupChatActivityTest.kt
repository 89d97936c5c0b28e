/*
 * Seeds the local group cache with g1, named Tea club, and opens GroupChatActivity for g1 with no
 * server routes. It checks that the shown name matches that cache entry, that the chat list and
 * input fragments are attached under their tags with views, and that the page stays open.
 */
package com.talvetra.miraimind.message.msg.group

import android.app.Activity
import android.widget.TextView
import com.talvetra.miraimind.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class GroupChatActivityTest {
    @get:Rule
    val server = SignedInServer()

    @Test
    fun openingAGroupChatShowsTheStoredGroupWithItsListAndInput() {
        // The group must be cached before the page opens, since the rule serves no group info.
        GroupInfoCache.saveLocalInfo(GroupInfoBean(groupId = "g1", groupName = "Tea club"))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        GroupChatActivity.start(from, "g1")

        val page = Robolectric.buildActivity(GroupChatActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val name = page.findViewById<TextView>(R.id.tv_name)!!
        // The name is filled after the page starts, so the wait is for any text before the exact
        // value is compared.
        server.waitFor { !name.text.isNullOrEmpty() }

        assertEquals("Tea club", name.text.toString())
        // The fragments are looked up by tag, so a tag change breaks these lookups.
        assertNotNull(page.supportFragmentManager.findFragmentByTag("GroupChatFragment")?.view)
        assertNotNull(page.supportFragmentManager.findFragmentByTag("GroupChatInputFragment")?.view)
        assertFalse(page.isFinishing)
    }
}
