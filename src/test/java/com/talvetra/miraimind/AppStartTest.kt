/*
 * Checks the launcher start path. The test application is MyApplication and has already registered
 * itself with AppContextHolder. Given the launcher intent, an accepted privacy agreement and no
 * signed-in user, WelcomeActivity opens LoginActivity and finishes.
 */
package com.talvetra.miraimind

import android.content.Intent
import app.diagnostics.AppContextHolder
import com.talvetra.logic.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.KeyValueStore

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun theAppStartsAndTheWelcomeScreenSendsAnAgreedButSignedOutUserToLogin() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApplication)
        assertEquals(app, AppContextHolder.getApplication())
        // Stored before WelcomeActivity is built, so the screen sees a user who has already
        // agreed.
        KeyValueStore.put("miraimind_is_agree_privacy", true)

        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launch).setup().get()

        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(welcome.isFinishing)
    }
}
