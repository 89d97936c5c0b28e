/*
 * Walks from the entrance dialog's draft row into DraftActivity and back into the editor. One
 * draft is saved locally under key t1 with its name theme set to Ann, and the rule's draft/list
 * reply holds a server draft titled Srv. The list must show both, and tapping the local one starts
 * CreateCharactersActivity with the same key pair in EXTRA_BOT_OR_TEMPLE_ID.
 */
package com.talvetra.miraimind.account

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.talvetra.miraimind.account.bean.CreateTheme
import draft.DraftManager
import draft2.DraftInfoModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class DraftActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf("createBot/ugcBotNumThreshold" to """{"isAvailable":true}""",
        "draft/list" to """{"list":[{"draftId":"d1","botName":"Srv","updateTime":1,"action":""}]}"""))

    /**
     * Builds an exact MeasureSpec so lists can be laid out by hand and bound holders found by
     * adapter position.
     */
    private fun exactly(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)

    @Test
    fun theEntrancesDraftRowListsLocalAndServerDraftsAndALocalOneReopensInTheEditor() {
        // Builds a CreateTheme with only its theme name set and every other field null.
        fun theme(name: String) = CreateTheme(name, null, null, null, null, null, null, null, null, paymentRoleType = null,
            unlockPrice = null, paymentText = null, tryoutText = null, paymentTitle = null, gotoText = null, gotoUrl = null,
            minUnlockPrice = null, maxUnlockPrice = null)
        DraftManager.saveDraft(Pair(false, "t1"), listOf(theme("avatar"), theme("name").apply { inputContent = "Ann" }))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CreateEntranceDialog.show(host.supportFragmentManager)
        server.waitFor { host.supportFragmentManager.findFragmentByTag("createEntrance") != null }
        val entrance = host.supportFragmentManager.findFragmentByTag("createEntrance") as CreateEntranceDialog

        server.tap(entrance.binding.llDraft)
        var next: android.content.Intent? = null
        // nextStartedActivity removes the intent from the queue, so it is captured into next the
        // first time it is non-null rather than read again afterwards.
        server.waitFor { shadowOf(host).nextStartedActivity?.also { next = it } != null }
        assertEquals(DraftActivity::class.java.name, next?.component?.className)

        val page = Robolectric.buildActivity(DraftActivity::class.java, next).setup().get()
        server.waitFor { page.adapter.models.filterIsInstance<DraftInfoModel>().size == 2 }
        val drafts = page.adapter.models.filterIsInstance<DraftInfoModel>()
        assertEquals(setOf("Ann", "Srv"), drafts.map { it.bean.title }.toSet())

        page.binding.list.measure(exactly(1080), exactly(2400)); page.binding.list.layout(0, 0, 1080, 2400)
        // The tap target is found by model type and isLocal rather than a fixed position, since
        // the adapter also holds models other than DraftInfoModel.
        val local = page.adapter.models.indexOfFirst { it is DraftInfoModel && it.bean.isLocal }
        server.tap(page.binding.list.findViewHolderForAdapterPosition(local)!!.itemView)
        val editor = shadowOf(page).nextStartedActivity
        assertEquals(CreateCharactersActivity::class.java.name, editor.component?.className)
        assertEquals(Pair(false, "t1"), editor.getSerializableExtra(CreateCharactersActivity.EXTRA_BOT_OR_TEMPLE_ID))
    }
}
