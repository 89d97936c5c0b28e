/*
 * Builds IntroduceExpandActivity straight from an intent with content and colour extras. It checks
 * that the text is shown, that the header background has the given colour, and that the close icon
 * finishes the page.
 */
package com.talvetra.miraimind.message.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.common2.lastClickTime
import app.diagnostics.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IntroduceExpandActivityTest {
    @Test
    fun showsTheIntroductionInItsColourAndClosesOnTheCross() {
        val app = RuntimeEnvironment.getApplication()
        // The context holder gets the application before the activity is created.
        AppContextHolder.init(app)
        // The click time is zeroed, so the close tap is not treated as a repeat of an earlier
        // click in the process.
        lastClickTime = 0
        val intent = Intent(app, IntroduceExpandActivity::class.java)
            .putExtra(IntroduceExpandActivity.EXTRA_CONTENT, "A quiet knight.")
            .putExtra(IntroduceExpandActivity.EXTRA_COLOR, "#336699")
        val activity = Robolectric.buildActivity(IntroduceExpandActivity::class.java, intent).setup().get()

        assertEquals("A quiet knight.", activity.binding.tvContent.text.toString())
        // The expected value is the extra parsed as an ARGB int. The cast fails if the header
        // background is not a plain ColorDrawable.
        assertEquals(Color.parseColor("#336699"), (activity.binding.llHeader.background as ColorDrawable).color)
        activity.binding.ivClose.performClick()
        assertTrue(activity.isFinishing)
    }
}
