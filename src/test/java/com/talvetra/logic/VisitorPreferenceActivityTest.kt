/*
 * Drives the visitor preference page from end to end. The page is opened through PageRouter with
 * source register and fills its list from user/settingList. Picking an option posts user/upSetting
 * and finishes the page. The rule is given a JSON reply for both paths, and waitFor is used
 * between steps because filling the list and saving both finish later.
 */
package com.talvetra.logic

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PageRouter
import com.talvetra.vchat.module_login_logic.R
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
class VisitorPreferenceActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf("user/settingList" to
        """{"preference":[{"title":"Girls","url":"","value":"2","select":0},{"title":"Boys","url":"","value":"1","select":0}]}""",
        "user/upSetting" to "{}"))

    @Test
    fun thePickedPreferenceIsSavedAndThePageCloses() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PageRouter.navigateTo(from, PageRouter.buildPageJson("PreferencePage", mapOf("source" to "register")))
        val page = Robolectric.buildActivity(VisitorPreferenceActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rvPreference)!!
        server.waitFor { list.adapter?.itemCount == 2 }
        // The message lists the paths the page called, so a wrong count shows which requests were
        // made.
        assertEquals(server.calls.map { it.first }.toString(), 2, list.adapter?.itemCount)
        // The list is measured and laid out by hand so that findViewHolderForAdapterPosition below
        // returns a bound holder.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)

        // Position 1 is the Boys entry, whose value 1 must then appear as preference in the saved
        // body.
        server.tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        server.waitFor { page.isFinishing }

        assertEquals("1", JSONObject(server.bodyOf("user/upSetting")!!).getJSONObject("param").getString("preference"))
        assertTrue(page.isFinishing)
    }
}
