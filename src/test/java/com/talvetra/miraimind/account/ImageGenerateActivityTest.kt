/*
 * Checks that tapping the four-image option on the generate page makes the ImageGenerateViewModel
 * report a quantity of 4. No server rule is used, so the app context holders are set by hand. The
 * view model's config is seeded directly instead of being loaded, so the click acts on known
 * state.
 */
package com.talvetra.miraimind.account

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import account.viewmodel.ImageGenerateViewModel
import app.common2.lastClickTime
import app.context.AppContext
import app.diagnostics.AppContextHolder
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.ImageGenerateBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageGenerateActivityTest {
    @Test
    fun pickingFourImagesSetsTheQuantityToGenerate() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppContext.setContext(app)
        // Resets the shared click timestamp so the tap below is not dropped as a repeat of an
        // earlier click.
        lastClickTime = 0
        val intent = Intent(app, ImageGenerateActivity::class.java).putExtra("imageUrl", "").putExtra("generateId", "g1")
        val activity = Robolectric.buildActivity(ImageGenerateActivity::class.java, intent).setup().get()
        // Drains the main looper so work posted during setup finishes before the config is seeded.
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel = ViewModelProvider(activity)[ImageGenerateViewModel::class.java]
        // Seeds a config so getCurrentConfig has one to return after the click. Apart from the
        // strings m1 and 3:4 and the number 1, every field is null.
        viewModel.generateConfig.value = ImageGenerateBean(
            null, null, "m1", "3:4", 1, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null
        )

        activity.findViewById<View>(R.id.flFour)!!.performClick()

        assertEquals(4, viewModel.getCurrentConfig()?.quantity)
    }
}
