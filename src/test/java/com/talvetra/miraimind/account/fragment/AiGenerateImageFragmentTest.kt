/*
 * Checks the gate on the generate button of AiGenerateImageFragment. With the day's free count
 * used up, a tap from a non-member adds nothing to the results list. The same tap after the user
 * is marked VIP adds one row. Both taps share one fragment and one seeded
 * CreateCharactersViewModel, so membership is the only thing that changes between them.
 */
package com.talvetra.miraimind.account.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import account.viewmodel.CreateCharactersViewModel
import app.common2.lastClickTime
import com.dd.base.bean.user.LoginBean
import com.dd.base.user.UserManager
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.GenerateMellaZoBean
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class AiGenerateImageFragmentTest {
    @get:Rule
    val server = SignedInServer()

    @Test
    fun pastTheFreeCountOnlyAMemberGenerates() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AiGenerateImageFragment.newInstance(showAdvanced = false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Drains main-thread work posted by the commit before the view model state below is
        // seeded.
        ShadowLooper.idleMainLooper()
        // Three free generations a day, all used.
        ViewModelProvider(activity)[CreateCharactersViewModel::class.java].mellaZoResult.value =
            GenerateMellaZoBean(1, 3, 3, 1, 0, 10, 10)
        val generate = fragment.requireView().findViewById<View>(R.id.llGenerate)!!
        val results = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!

        // Cleared before each tap so the second tap, made right after the first, is not ignored as
        // a double click.
        lastClickTime = 0
        generate.performClick()
        assertEquals(0, results.itemCount)

        // The only change between the two taps, so the extra row follows from membership.
        UserManager.getInstance().setVipStatus(LoginBean.USER_VIP)
        lastClickTime = 0
        generate.performClick()
        assertEquals(1, results.itemCount)
    }
}
