/*
 * Exercises the chat memo page. openedMemo saves text messages for a bot in the local message
 * store and opens ChatMemoSelectActivity through the ChatMemoPage route, and the page's list is
 * then filled from that store. One test checks a single message and generates a memo: the
 * memo/aiSummary request must carry only that id, and the page must close. The other test loads a
 * second page and expects all thirty ids exactly once.
 */
package com.talvetra.miraimind.message.activity

import androidx.fragment.app.FragmentActivity
import app.adapter2.ItemAdapter
import app.analytics.PageRouter
import app.im.bridge.MessageConverterProxy
import app.message.db.MessageDBHelper
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import com.talvetra.miraimind.message.msg.MessageConvertIml
import message.item.BaseMessageItemModel
import org.json.JSONObject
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
class ChatMemoSelectActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf("memo/aiSummary" to """{"expireCount":3}"""))

    @Test
    fun theCheckedMessageIsSentForAMemoAndThePageClosesOnceItIsMade() {
        val memo = openedMemo("bot2", "m", 3)
        val list = memo.binding.msgRecyclerView
        val adapter = list.adapter as ItemAdapter
        // The list fills asynchronously, so all three models must be present before a row is
        // looked up.
        server.waitFor { adapter.models.size >= 3 }
        // Measures and lays out the list at phone size, so view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        val row = adapter.models.first { (it as BaseMessageItemModel<*>).message.id == "m2" }

        // Finds the holder at the position of m2's model and taps its select control; the cast
        // fails if that row is not a message item holder.
        server.tap((list.findViewHolderForAdapterPosition(adapter.indexOfModel(row)) as BaseMessageItemModel.BaseViewHolder).getSelectView()!!)
        server.tap(memo.binding.llGenerate)
        server.waitFor { memo.isFinishing }

        val sent = JSONObject(server.bodyOf("memo/aiSummary")!!).getJSONObject("param")
        assertEquals("bot2", sent.getString("botId"))
        // msgIds is read as text, so the check holds whether it arrives as an array or a string.
        val ids = sent.get("msgIds").toString()
        // m1 and m3 must be absent, so only the tapped row was selected; the ids text is the
        // failure message.
        assertTrue(ids, "m2" in ids && "m1" !in ids && "m3" !in ids)
        assertTrue(memo.isFinishing)
    }

    @Test
    fun loadingMoreBringsTheOlderMessagesWithoutRepeatingTheFirstPage() {
        val memo = openedMemo("bot3", "p", 30)
        val adapter = memo.binding.msgRecyclerView.adapter as ItemAdapter
        // Lists the message ids now in the adapter and skips models that are not message items.
        val shown = { adapter.models.mapNotNull { (it as? BaseMessageItemModel<*>)?.message?.id } }
        // The first load must show at least 20 rows before more are asked for.
        server.waitFor { shown().size >= 20 }

        // Calls the list's load-more listener directly instead of scrolling to the end.
        memo.binding.msgRecyclerView.onLoadMoreListener.onLoadMore()
        server.waitFor { shown().size >= 30 }

        // Sorting both sides compares contents and count, ignoring display order. A repeated
        // first-page id or a missing one among p1 to p30 fails the check.
        assertEquals((1..30).map { "p$it" }.sorted(), shown().sorted())
    }

    /** The memo page of [botId]'s chat, which holds [count] of the user's messages, [prefix]1 the oldest. */
    private fun openedMemo(botId: String, prefix: String, count: Int): ChatMemoSelectActivity {
        // Installs the converter before any stored message is read back into chat models.
        MessageConverterProxy.delegate = MessageConvertIml()
        MessageDBHelper.saveMessages((1..count).map { i ->
            PhotonIMMessage().apply {
                // Times rise by 1000 per index, so prefix1 is the oldest and the last index the
                // newest; every message goes from u1 to the bot.
                id = "$prefix$i"; time = i * 1000L; chatWith = botId; chatType = 1; messageType = 2; from = "u1"; to = botId
                body = PhotonIMTextBody().apply { content = "line $i" }
            }
        }, botId)
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PageRouter.navigateTo(from, PageRouter.buildPageJson("ChatMemoPage", mapOf("botId" to botId, "sceneId" to "0")))
        // The memo activity is built from the intent the router recorded on the launching
        // activity.
        return Robolectric.buildActivity(ChatMemoSelectActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }
}
