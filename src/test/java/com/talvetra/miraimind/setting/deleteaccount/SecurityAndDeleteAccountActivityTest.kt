/*
 * Verifies that clicking the delete-account row in SecurityAndDeleteAccountActivity starts
 * DeleteAccountActivity, read back from the intents Robolectric recorded for the activity.
 */
package com.talvetra.miraimind.setting.deleteaccount

import android.view.View
import app.analytics.ClickThrottle
import app.diagnostics.AppContextHolder
import com.talvetra.miraimind.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SecurityAndDeleteAccountActivityTest {
    @Test
    fun theDeleteRowOpensTheAccountDeletionScreen() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        // Resets the shared last-click time to 0 before clicking, so the result does not depend on
        // clicks made earlier in the same test process.
        ClickThrottle.lastClickTime = 0
        val activity = Robolectric.buildActivity(SecurityAndDeleteAccountActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.llDeleteAccount)!!.performClick()

        // nextStartedActivity returns the intent the click fired, and its component names the
        // screen that was started.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DeleteAccountActivity::class.java.name, started.component?.className)
    }
}
