/*
 * Checks that ChatViewModel.buildOpeningMessages builds a chat's first message from the bot held
 * in userInfo. Without a prologue it is a single FlowTextMessage with the hello text; once
 * prologue segments exist it is a single MergeIntroMessage.
 */
package chat.viewmodel

import app.chat.message.FlowTextMessage
import app.chat.message.MergeIntroMessage
import app.diagnostics.AppContextHolder
import app.net3.NetConfig
import app.netlib.NetLib
import com.talvetra.miraimind.user.FriendUserInfo
import com.talvetra.miraimind.user.PrologueSegment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatViewModelTest {
    @Test
    fun aNewChatOpensWithTheBotsGreetingAndThePrologueWinsOverHelloText() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        NetLib.init(NetConfig().withBaseUrl("http://localhost/"))
        val viewModel = ChatViewModel()
        val bot = FriendUserInfo().apply { botId = "b1"; backgroundPicUrl = "bg"; helloText = "Hello there" }
        // The same bot object stays in userInfo and is changed below, so the second call sees the
        // added segments.
        viewModel.userInfo.value = bot

        val greeting = viewModel.buildOpeningMessages("b1", "0", null).single() as FlowTextMessage
        assertEquals("Hello there", greeting.text)

        // Two segments become one MergeIntroMessage holding two messages. helloText is no longer
        // used even though it is still set.
        bot.prologueSegments = listOf(PrologueSegment(segType = 1, content = "It rains."), PrologueSegment(segType = 3, content = "Hi!"))
        val prologue = viewModel.buildOpeningMessages("b1", "0", null).single() as MergeIntroMessage
        assertEquals(2, prologue.messages.size)
    }
}
