/*
 * Drives ChatSingleLongClickHook against a real opened chat page. Dislike and report on a reply
 * should each start MKBottomSheetCommonActivity with a feedback URL that names the bot and the
 * message. pressedReply reaches the ChatSingleFragment through ChatComposeFragment's child
 * fragments and builds the hook on it. feedbackUrl reads the URL from the next activity the chat
 * started.
 */
package chat.single.hook

import app.chat.message.FlowTextMessage
import com.talvetra.miraimind.message.activity.SingleChatActivity
import com.talvetra.miraimind.message.msg.single.ChatComposeFragment
import com.talvetra.miraimind.message.msg.single.ChatSingleFragment
import com.talvetra.miraimind.mk.activity.MKBottomSheetCommonActivity
import message.item.ReplyTextDotsItemModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.SignedInServer
import testsupport.openedChat

/** The long-press menu's dislike and report on a character's reply in the chat page. */
@RunWith(RobolectricTestRunner::class)
class ChatSingleLongClickHookTest {
    @get:Rule
    val server = SignedInServer()

    /**
     * The id contains "#", so the URL must carry it percent-encoded; the dislike test looks for
     * msgId=r%231.
     */
    private val reply = FlowTextMessage().apply { id = "r#1"; chatWith = "bot1"; text = "Hello" }

    private fun pressedReply(): Pair<ChatSingleLongClickHook, SingleChatActivity> {
        val chat = openedChat("bot1")
        // single() fails the test if the chat holds no ChatComposeFragment or more than one.
        val compose = chat.supportFragmentManager.fragments.filterIsInstance<ChatComposeFragment>().single()
        val page = compose.childFragmentManager.findFragmentByTag("ChatSingleFragment") as ChatSingleFragment
        // The hook wraps the reply in a ReplyTextDotsItemModel at position 0 and uses the page's
        // event handler. The activity is returned as well, so the intent it started can be read.
        return ChatSingleLongClickHook(page, ReplyTextDotsItemModel(reply), 0, ChatSingleEventHookHandler(page)) to chat
    }

    private fun feedbackUrl(chat: SingleChatActivity): String {
        // Idling the main looper runs any posted work before the started intent is read.
        ShadowLooper.idleMainLooper()
        val feedback = shadowOf(chat).nextStartedActivity
        assertEquals(MKBottomSheetCommonActivity::class.java.name, feedback.component?.className)
        // The URL travels in the param_start_url extra. orEmpty turns a missing extra into an
        // empty string, which then fails the contains checks.
        return feedback.getStringExtra("param_start_url").orEmpty()
    }

    @Test
    fun dislikingAReplyMarksItAndOpensTheFeedbackPageForThatMessage() {
        val (menu, chat) = pressedReply()
        menu.dislike()

        // Disliking must also change the message's own like status, not only open the page.
        assertEquals("dislike", reply.getLikeStatus())
        val url = feedbackUrl(chat)
        assertTrue(url, "botFeedback.html" in url && "botId=bot1" in url && "msgId=r%231" in url && "type=dislike" in url)
    }

    @Test
    fun reportingAReplyOpensTheFeedbackPageForThatMessage() {
        val (menu, chat) = pressedReply()
        menu.report()

        val url = feedbackUrl(chat)
        // Report is expected to send source=botChat and type=text, where dislike sends
        // type=dislike.
        assertTrue(url, "botFeedback.html" in url && "botId=bot1" in url && "source=botChat" in url && "type=text" in url)
    }
}
