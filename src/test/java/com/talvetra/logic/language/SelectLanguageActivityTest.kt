/*
 * Checks that choosing a language other than the current one and pressing confirm stores it in
 * AppLocaleHolder and finishes SelectLanguageActivity.
 */
package com.talvetra.logic.language

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppLocaleHolder
import com.dd.base.utils.LanguageLocale
import app.common2.lastClickTime
import app.diagnostics.AppContextHolder
import com.talvetra.miraimind.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SelectLanguageActivityTest {
    @Test
    fun confirmingAnotherLanguageSavesItAndClosesThePage() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        // lastClickTime is shared state, so it is zeroed before any of the clicks below.
        lastClickTime = 0L
        val activity = Robolectric.buildActivity(SelectLanguageActivity::class.java).setup().get()
        // Takes the first LanguageLocale entry that is not current, so confirming is a real change
        // and the assertion cannot pass by leaving the locale as it was.
        val target = LanguageLocale.entries.first { it != AppLocaleHolder.currentLocale() }
        val list = activity.findViewById<RecyclerView>(R.id.rvLanguage)!!
        // The exact 4000-pixel height lays every row out as a child; the click then uses the
        // entry's index as its child index, which assumes rows follow LanguageLocale.entries
        // order.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 4000)

        list.getChildAt(LanguageLocale.entries.indexOf(target)).performClick()
        activity.findViewById<View>(R.id.flConfirm)!!.performClick()

        assertEquals(target, AppLocaleHolder.currentLocale())
        assertTrue(activity.isFinishing)
    }
}
