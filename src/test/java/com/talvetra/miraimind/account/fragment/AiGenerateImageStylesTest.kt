/*
 * Checks the all-styles picker of AiGenerateImageFragment. The style reply holds two styles. Once
 * that list has reached styleListLive, the more button opens an AlertDialog, and clicking its
 * second row must mark exactly that style as selected. The view model is taken from the activity,
 * so the test reads the same LiveData the fragment writes.
 */
package com.talvetra.miraimind.account.fragment

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import account.viewmodel.CreateCharactersViewModel
import app.common2.lastClickTime
import com.talvetra.miraimind.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class AiGenerateImageStylesTest {
    @get:Rule
    val server = SignedInServer(mapOf("/miraimind-server/api/app/createBot/imageStyle" to
        """{"list":[{"url":"","tagUrl":"","styleId":"s1","title":"Anime","coinCount":1,"gender":"","type":0},
                    {"url":"","tagUrl":"","styleId":"s2","title":"Oil","coinCount":1,"gender":"","type":0}]}"""))

    @Test
    fun aStylePickedFromAllStylesBecomesTheSelectedStyle() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AiGenerateImageFragment.newInstance(showAdvanced = false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val styles = ViewModelProvider(activity)[CreateCharactersViewModel::class.java].styleListLive
        // Waits for the canned list so the dialog has both styles to show.
        server.waitFor { styles.value != null }

        lastClickTime = 0
        fragment.requireView().findViewById<View>(R.id.tvStyleMore)!!.performClick()
        server.waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // The item click at position 1 picks Oil, the second entry; this wait ends when its select
        // flag turns true.
        server.waitFor { styles.value!!.list[1].select }

        // Compares the whole list, so Anime must also be unselected, not only Oil selected.
        assertEquals(listOf(false, true), styles.value!!.list.map { it.select })
    }
}
