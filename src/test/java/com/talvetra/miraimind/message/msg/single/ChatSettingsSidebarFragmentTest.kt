/*
 * Checks the background music switch in the chat settings sidebar. Context, storage and networking
 * are set up by hand, the music is stored as off, and the sidebar is shown as a dialog fragment. A
 * one-item settings page is then written straight into its view model, so no settings request is
 * needed. Clicking the switch in the nested card list should both clear the stored flag and call
 * the sidebar's listener once.
 */
package com.talvetra.miraimind.message.msg.single

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.diagnostics.AppContextHolder
import app.net3.NetConfig
import app.netlib.NetLib
import app.storage.KvDelegate
import chat.viewmodel.ChatSettingsViewModel
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.bean.ChatSettingItem
import com.talvetra.miraimind.message.bean.ChatSettingPageBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ChatSettingsSidebarFragmentTest {
    /**
     * A RecyclerView has no children until it is measured and laid out, so this forces a 600 by
     * 1200 pass and returns the first row, which is null if the adapter is empty.
     */
    private fun RecyclerView.firstRow(): View {
        measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        layout(0, 0, 600, 1200)
        return getChildAt(0)
    }

    @Test
    fun turningTheMusicSwitchOnStoresItAndTellsTheChatPage() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        NetLib.init(NetConfig().withBaseUrl("http://localhost/"))
        // Stored as true, so the click is expected to turn the music on.
        KvDelegate.getInstance().saveValue("chat_bgm_close", true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sidebar = ChatSettingsSidebarFragment.newInstance("bot1", "0")
        val bgmChanges = mutableListOf<Boolean>()
        sidebar.onBgmChangedListener = { bgmChanges.add(it) }
        sidebar.show(activity.supportFragmentManager, ChatSettingsSidebarFragment.TAG)
        // Idles so the dialog's fragment transaction and view creation finish before the view
        // model is looked up.
        ShadowLooper.idleMainLooper()

        val bgm = ChatSettingItem("switch", "bgm", "Music", null, null, 0, null, null)
        // One section holding one switch item keyed bgm is written directly into the settings
        // LiveData.
        ViewModelProvider(sidebar)[ChatSettingsViewModel::class.java].settingPageLiveData.value =
            ChatSettingPageBean(listOf(listOf(bgm)), null)
        ShadowLooper.idleMainLooper()
        val card = sidebar.requireView().findViewById<RecyclerView>(R.id.rv_current_settings)!!.firstRow()
        // The outer list's first row is a card that holds its own RecyclerView, and that inner
        // list's first row holds the switch.
        card.findViewById<RecyclerView>(R.id.rv_card_items)!!.firstRow().findViewById<View>(R.id.iv_switch)!!.performClick()
        ShadowLooper.idleMainLooper()

        // The read defaults to true, so the assertion fails if the key is removed instead of set
        // to false.
        assertFalse(KvDelegate.getInstance().getBoolean("chat_bgm_close", true))
        // The listener must have been called exactly once, with true.
        assertEquals(listOf(true), bgmChanges)
    }
}
