/*
 * Calls the static buildSections directly, without showing the dialog. It flattens the returned
 * sections into the list of icon resource ids, which shows which actions each message gets.
 */
package com.talvetra.miraimind.message.msg

import app.chat.message.FlowTextMessage
import app.chat.message.TextMessage
import app.context.AppContext
import com.talvetra.miraimind.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LongPressDialogFragmentTest {
    @Test
    fun aFailedOwnMessageOffersOnlyCopyAndShareAndALikedReplyShowsItsLikeSelected() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        val failed = TextMessage().apply { isMeSend = true; status = 3 }
        // For an own message with status 3 and first argument 4, the icons must be exactly copy
        // then share, in that order.
        val failedIcons = LongPressDialogFragment.buildSections(4, failed, null).flatMap { it.list }.map { it.resId }
        assertEquals(listOf(R.drawable.ic_chat_tool_copy, R.drawable.ic_chat_tool_share), failedIcons)

        // With like_status set to like in the extras, the selected like icon must appear while the
        // unlike icon stays unselected.
        val liked = FlowTextMessage().apply { extra["like_status"] = "like" }
        val replyIcons = LongPressDialogFragment.buildSections(0, liked, null).flatMap { it.list }.map { it.resId }
        assertTrue(R.drawable.ic_chat_tool_like_select in replyIcons)
        assertTrue(R.drawable.ic_chat_tool_unlike in replyIcons)
    }
}
