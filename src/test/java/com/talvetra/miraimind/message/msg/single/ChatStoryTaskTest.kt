/*
 * Opens a chat whose server rule lists one unstarted story task, t1, and accepts starting it. An
 * event on the default EventBus announces the task for bot1. The chat page's adapter should then
 * hold a single card model for it. The test drives the card's click hook on a separately inflated
 * holder and waits for the model's status to change.
 */
package com.talvetra.miraimind.message.msg.single

import android.os.Looper
import android.view.LayoutInflater
import chat.single.hook.StartStoryClickHook
import com.talvetra.miraimind.R
import com.talvetra.miraimind.event.StoryTaskStatusEvent
import message.item.StartStoryTaskItemModel
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInServer
import testsupport.openedChat
import java.time.Duration

/** A story task the server says can start: its card in the chat, and starting it. */
@RunWith(RobolectricTestRunner::class)
class ChatStoryTaskTest {
    @get:Rule
    val server = SignedInServer(mapOf(
        "intimacy/task/unStartList" to """{"list":[{"taskId":"t1","status":"unstart","name":"The recipe","introduction":"Find it"}]}""",
        "intimacy/task/start" to """{"result":true}"""))

    @Test
    fun aTaskThatCanStartShowsItsCardAndStartingItMarksTheCardStarted() {
        val chat = openedChat("bot1")
        val compose = chat.supportFragmentManager.fragments.filterIsInstance<ChatComposeFragment>().single()
        // The single chat page is a child of the compose fragment, found by its tag.
        val page = compose.childFragmentManager.findFragmentByTag("ChatSingleFragment") as ChatSingleFragment

        EventBus.getDefault().post(StoryTaskStatusEvent(chatWith = "bot1", taskId = "t1", status = "start"))
        // Advances the main looper's clock by one second so that posts delayed after the event
        // also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        server.waitFor { page.messageAdapter.models.any { it is StartStoryTaskItemModel } }
        val card = page.messageAdapter.models.filterIsInstance<StartStoryTaskItemModel>().single()
        assertEquals("The recipe", card.storyTaskMessage.data?.name)

        // The holder is inflated on its own, with no parent, so the click can be driven without
        // laying out the chat list.
        val holder = StartStoryTaskItemModel.StartStoryTaskViewHolder(LayoutInflater.from(chat).inflate(R.layout.item_start_story_task, null))
        StartStoryClickHook(page, StartStoryTaskItemModel.StartStoryTaskViewHolder::class.java).onClick(holder.binding.startFrame, holder, 0, card)
        // The status moves from unstart, as given in the list answer, to progress after the start
        // call answers result true.
        server.waitFor { card.storyTaskMessage.data?.status == "progress" }

        assertEquals("progress", card.storyTaskMessage.data?.status)
        // The start request must name the task by its id, t1.
        assertTrue(server.bodyOf("intimacy/task/start").orEmpty().contains("\"taskId\":\"t1\""))
    }
}
