/*
 * Walks the preference screen opened from settings. PageRouter builds a PreferencePage JSON with
 * source_setting, and the started intent is replayed into SettingPreferenceActivity. Its
 * PreferenceFragment's list fills from the stubbed settingList reply. The test taps the second row
 * and the confirm button, waits for the page to finish, and checks the value posted to upSetting.
 */
package com.talvetra.miraimind.setting.preference

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.analytics.PageRouter
import com.talvetra.logic.fragments.PreferenceFragment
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
class SettingPreferenceActivityTest {
    /**
     * Male starts selected (select 1) and Female does not, so picking position 1 must change the
     * saved value from 1 to 2.
     */
    @get:Rule
    val server = SignedInServer(mapOf("user/settingList" to """{"preference":[
        {"title":"Male","url":"","value":"1","select":1},{"title":"Female","url":"","value":"2","select":0}]}""", "user/upSetting" to "{}"))

    @Test
    fun thePreferencePickedFromTheSettingsIsSavedAndThePageCloses() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PageRouter.navigateTo(from, PageRouter.buildPageJson("PreferencePage", mapOf("source" to "source_setting")))
        val page = Robolectric.buildActivity(SettingPreferenceActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val list = page.supportFragmentManager.fragments.filterIsInstance<PreferenceFragment>().single().binding.rvPreference
        server.waitFor { list.adapter?.itemCount == 2 }

        // The list has no size of its own here, so it is measured and laid out at 1080 by 1200 by
        // hand. Without this, findViewHolderForAdapterPosition could find no bound row to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1080, 1200)
        server.tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        server.tap(page.binding.confirmFl)
        server.waitFor { page.isFinishing }

        // The chosen value is sent nested under param.preference in the upSetting body.
        assertEquals("2", JSONObject(server.bodyOf("user/upSetting")!!).getJSONObject("param").getString("preference"))
        assertTrue(page.isFinishing)
    }
}
