/*
 * Hosts the local image fragment for bot1, with context, storage and networking set up by hand.
 * The test calls its upload callback directly with a color and an uploaded image record, and
 * expects the unlock dialog to appear in the fragment's child fragment manager.
 */
package com.talvetra.miraimind.multiimage.fragment

import androidx.fragment.app.FragmentActivity
import app.context.AppContext
import app.diagnostics.AppContextHolder
import app.net3.NetConfig
import app.netlib.NetLib
import com.dd.base.bean.UploadImageBean
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MultiImageLocalImageFragmentTest {
    @Test
    fun anUploadedImageGoesToTheUnlockPanel() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        NetLib.init(NetConfig().withBaseUrl("http://localhost/"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = MultiImageLocalImageFragment.newInstance("bot1", 1, -1, "")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        // The callback is called directly, so no image picker or upload request is involved.
        page.onImageUploaded("#ffffff", UploadImageBean("", "750", "https://img.test/a.png", "", "1536", "a.png", "png", 0))
        // Idling lets the dialog's fragment transaction commit before the lookup.
        ShadowLooper.idleMainLooper()

        // The dialog is found by its tag, UnlockMultiImageDialog.
        assertTrue(page.childFragmentManager.findFragmentByTag("UnlockMultiImageDialog") is UnlockMultiImageDialog)
    }
}
