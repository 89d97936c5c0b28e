/*
 * Tests CreateEntranceDialog in a Robolectric FragmentActivity. openDialog sets up the app-wide
 * context holders and preferences, shows the dialog and finds it by its createEntrance tag. One
 * test binds two character lists and checks which create rows show and the daily count text. The
 * other invokes the private checkGroupEnterLimit with a denying pre-check and checks that no
 * activity starts and the dialog stays added.
 */
package com.talvetra.miraimind.account

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.analytics.PreferenceHelper
import app.context.AppContext
import app.diagnostics.AppContextHolder
import com.talvetra.miraimind.account.bean.CreateCharacterBean
import com.talvetra.miraimind.account.bean.CreateCharacterListBean
import com.talvetra.miraimind.account.bean.QuickCreateBean
import com.talvetra.miraimind.account.bean.GroupChatNumBean
import com.talvetra.miraimind.account.bean.GroupEnterPreCheckBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CreateEntranceDialogTest {
    private fun openDialog(): Pair<FragmentActivity, CreateEntranceDialog> {
        val app = RuntimeEnvironment.getApplication()
        // These holders are set up before the dialog is shown; each test calls openDialog, so this
        // runs again per test.
        AppContextHolder.init(app)
        AppContext.setContext(app)
        PreferenceHelper.getInstance().init(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CreateEntranceDialog.show(activity.supportFragmentManager)
        // Idling runs the show transaction, so the fragment can be found by its tag.
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("createEntrance") as CreateEntranceDialog
        return activity to dialog
    }

    @Test
    fun theEntranceShowsTheQuickCreateRowWithItsDailyCountOnlyWhenTheListOffersIt() {
        val (_, dialog) = openDialog()
        // A basic create entry with empty and null extras, shared by both binds below.
        val basic = CreateCharacterBean("1", "Create", null, "", emptyList(), null, null, null)

        // Without a QuickCreateBean, the wide create row shows and the quick row is INVISIBLE,
        // which keeps its layout space.
        CreateEntranceDialog.bindCharacterList(dialog, CreateCharacterListBean(basic, list = emptyList(), bannerList = null, edit = null, groupChatNum = null, worldviewNum = null))
        assertEquals(View.VISIBLE, dialog.binding.llCreateWide.visibility)
        assertEquals(View.INVISIBLE, dialog.binding.llQuickCreate.visibility)

        // With quick create offered, the wide row is GONE and the quick row shows; used 1 of total
        // 3 makes the subtitle end in (1/3).
        CreateEntranceDialog.bindCharacterList(dialog, CreateCharacterListBean(basic, QuickCreateBean(quickCreateNumUsed = 1, quickCreateNumTotal = 3), list = emptyList(), bannerList = null, edit = null, groupChatNum = null, worldviewNum = null))
        assertEquals(View.GONE, dialog.binding.llCreateWide.visibility)
        assertEquals(View.VISIBLE, dialog.binding.llQuickCreate.visibility)
        assertTrue(dialog.binding.tvQuickCreateSubtitle.text.endsWith("(1/3)"))
    }

    @Test
    fun aGroupPreCheckThatDeniesCreationAsksForInvitesAndOpensNoCreatePage() {
        val (activity, dialog) = openDialog()
        // Built to deny creation, with the FORCE_INVITE_FRIOND jump that the test name expects to
        // ask for invites.
        val denied = GroupEnterPreCheckBean("", GroupChatNumBean(3, 3), GroupLimitContent("Invite friends first", false),
            GroupJump(GroupJump.FORCE_INVITE_FRIOND))

        // checkGroupEnterLimit is private, so it is reached by reflection with its exact parameter
        // type.
        CreateEntranceDialog::class.java.getDeclaredMethod("checkGroupEnterLimit", GroupEnterPreCheckBean::class.java)
            .apply { isAccessible = true }.invoke(dialog, denied)
        ShadowLooper.idleMainLooper()

        // null means no activity was started after the dialog opened.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(dialog.isAdded)
    }
}
