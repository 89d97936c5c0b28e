/*
 * Each page test adds a fragment to a Robolectric activity and waits until a recorded server call
 * contains the page's id. It then clears the call log, recreates the activity and waits for a call
 * with that id again. SignedInServer answers the balance and published-feed calls with fixed
 * bodies. Two more tests show a dialog, recreate the activity and check that the dialog's tag is
 * gone.
 */
package com.talvetra.miraimind.account.fragment

import android.app.NotificationManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.talvetra.miraimind.account.fragment.creator.CreatorArtworksFragment
import com.talvetra.miraimind.account.fragment.mine.GroupChatListFragment
import com.talvetra.miraimind.account.fragment.mine.UserScenarioListFragment
import com.talvetra.miraimind.account.fragment.mine.WorldViewListFragment
import com.talvetra.miraimind.account.mellazo.MemoInputContentDialog
import com.talvetra.miraimind.push.PushPermissionGuideDialog
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.SignedInServer

/** A page the system recreates (rotation, a restored process) asks the server for what it showed before. */
@RunWith(RobolectricTestRunner::class)
class RecreatedPagesTest {
    /**
     * Fixed answers for the balance and published feed requests some of these pages send.
     */
    @get:Rule
    val server = SignedInServer(mapOf("/mall/getUserBalance" to """{"coinNum":5}""",
        "/feed/publishedFeedList" to """{"pageInfo":{"transmit":"","remain":0},"list":[]}"""))

    /**
     * id in it.second is a substring check on the second part of each recorded call.
     */
    private fun assertRecreatedPageAsksFor(id: String, page: Fragment) {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // The first load must be seen before clearing, so a late first call cannot be taken for
        // the reload.
        server.waitFor { server.calls.any { id in it.second } }
        // After clearing, only calls made after recreate can pass the check below.
        server.calls.clear()

        // recreate rebuilds the activity and restores the fragment from saved state, so the page
        // has to get its id back from that state.
        controller.recreate()

        server.waitFor { server.calls.any { id in it.second } }
        // Repeats the check so that a miss fails with the recorded calls as its message.
        assertTrue(server.calls.toString(), server.calls.any { id in it.second })
    }

    @Test
    fun aCreatorsCharactersPageLoadsTheSameCreator() = assertRecreatedPageAsksFor("creator-7", CreatorCharactersFragment("creator-7"))

    @Test
    fun aCreatorsArtworksPageLoadsTheSameCreator() = assertRecreatedPageAsksFor("creator-7", CreatorArtworksFragment.newInstance("creator-7"))

    @Test
    fun aScenarioListLoadsTheSameUser() = assertRecreatedPageAsksFor("creator-7", UserScenarioListFragment("home", "creator-7"))

    @Test
    fun aGroupChatListLoadsTheSameUser() = assertRecreatedPageAsksFor("creator-7", GroupChatListFragment("home", "creator-7"))

    @Test
    fun aWorldViewListLoadsTheSameUser() = assertRecreatedPageAsksFor("creator-7", WorldViewListFragment("home", "creator-7"))

    @Test
    fun theImageGeneratePageLoadsTheSameImage() = assertRecreatedPageAsksFor("gen-42", ImageGenerateFragment("https://x/a.png", "gen-42"))

    @Test
    fun theImageEnhancePageLoadsTheSameImage() = assertRecreatedPageAsksFor("gen-42", ImageEnhanceFragment("https://x/a.png", "gen-42"))

    @Test
    fun aNotificationGuideTheSystemRecreatesWithoutItsCallbacksCloses() {
        // The guide shows over whatever screen is on top, e.g. search (not a BaseActivity, so its state is restored).
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // With notifications off, show returns true and adds the guide.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        assertTrue(PushPermissionGuideDialog.show(controller.get(), controller.get().supportFragmentManager, 0, onConfirm = {}))
        ShadowLooper.idleMainLooper()

        controller.recreate()
        ShadowLooper.idleMainLooper()

        assertNull(controller.get().supportFragmentManager.findFragmentByTag(PushPermissionGuideDialog.TAG))
    }

    @Test
    fun aWebPagesInputDialogTheSystemRecreatesCloses() {
        // Shown over a web page, whose screen keeps its state; the text's callback can't come back with it.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // A 20-character cap with an empty callback; after recreate the callback is gone, so
        // MemoInputContentDialog.setupViews dismisses.
        MemoInputContentDialog.show(controller.get().supportFragmentManager, "Memo", "", "", 20, false) {}
        ShadowLooper.idleMainLooper()

        controller.recreate()
        ShadowLooper.idleMainLooper()

        // The same tag show() uses.
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("MemoInputContentDialog"))
    }
}
