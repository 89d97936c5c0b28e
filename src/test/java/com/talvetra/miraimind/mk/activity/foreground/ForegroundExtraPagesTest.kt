/*
 * For each showType (present, transparent and push), routes a web controller page from a plain
 * activity and checks which activity class is started and that its web view loaded the URL. It
 * then routes a CharacterImagePicker page to that activity. That must add a GenerateImageFragment
 * tagged with the picker's id and show its container.
 */
package com.talvetra.miraimind.mk.activity.foreground

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.analytics.PageRouter
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.fragment.GenerateImageFragment
import com.talvetra.miraimind.mk.activity.BaseMkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.SignedInServer

/** Web pages opened with `_foreground_extra=image` (sheet, transparent, full page) host the image picker the page asks for. */
@RunWith(RobolectricTestRunner::class)
class ForegroundExtraPagesTest {
    @Test
    fun eachWayOfOpeningTheImagePageShowsItAndHostsThePickerItAsksFor() {
        // Built here without @get:Rule, so JUnit applies no before or after hooks of the rule to
        // this test.
        SignedInServer()
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        for ((showType, screen) in listOf("present" to MKBottomSheetExtraCommonActivity::class.java,
                "transparent" to MkTransparentExtraActivity::class.java, "push" to MkCommonExtraActivity::class.java)) {
            PageRouter.navigateTo(from, PageRouter.buildPageJson("WKWebController",
                mapOf("url" to "http://localhost/role.html?_foreground_extra=image", "showType" to showType)))
            // Each pass takes the intent that its own routing just started; nextStartedActivity
            // removes it, so the next pass sees only its own.
            val intent = shadowOf(from).nextStartedActivity
            assertEquals(screen.name, intent.component?.className)
            val page: BaseMkActivity = Robolectric.buildActivity(screen, intent).setup().get()
            assertTrue(shadowOf(page.webView!!).lastLoadedUrl, shadowOf(page.webView!!).lastLoadedUrl.contains("role.html"))

            PageRouter.navigateTo(page, PageRouter.buildPageJson("CharacterImagePicker", mapOf("id" to "p1")))
            ShadowLooper.idleMainLooper()

            // The tag joins GenerateImageFragment_ with the id p1 given to the picker.
            assertTrue(page.supportFragmentManager.findFragmentByTag("GenerateImageFragment_p1") is GenerateImageFragment)
            // All three screens share BaseMkActivity, and each must show flGenerateImage.
            assertEquals(View.VISIBLE, page.findViewById<View>(R.id.flGenerateImage)!!.visibility)
        }
    }
}
