/*
 * Checks that starting a login with onlyLogin = true opens LoginActivity with its back button
 * shown, and that the screen built from that same intent lists three primary sign-in choices.
 * AppContextHolder and PreferenceHelper are given the application before startLogin is called. The
 * started intent is then read from the application's shadow instead of being launched.
 */
package session

import android.widget.LinearLayout
import app.analytics.PreferenceHelper
import app.diagnostics.AppContextHolder
import com.talvetra.logic.LoginActivity
import com.talvetra.vchat.module_login_logic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    @Test
    fun aLoginAskedForOnTheWayOpensTheLoginScreenWithItsSignInChoices() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        PreferenceHelper.getInstance().init(app)

        SessionStore.startLogin(onlyLogin = true, from = "test")

        // The application's shadow records the intent rather than launching it. If nothing was
        // started, this is null and the next line fails with a NullPointerException instead of an
        // assertion message.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getBooleanExtra(LoginActivity.KEY_SHOW_BACK_BUTTON, false))
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        assertEquals(3, activity.findViewById<LinearLayout>(R.id.ll_primary_logins)!!.childCount)
    }
}
