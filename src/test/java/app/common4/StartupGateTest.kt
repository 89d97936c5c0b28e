/*
 * StartupGate and VersionUtils both read the same stored flag: false on a fresh app, and true once
 * the key miraimind_is_agree_privacy holds true.
 */
package app.common4

import app.diagnostics.AppContextHolder
import app.util7.VersionUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.KeyValueStore

@RunWith(RobolectricTestRunner::class)
class StartupGateTest {
    @Test
    fun privacyAgreementSavedByTheWelcomeScreenOpensTheGates() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        assertFalse(StartupGate.isPrivacyAgreed())
        assertFalse(VersionUtils.isAgreed(app, true))

        // Written straight into KeyValueStore, so no screen needs to run.
        KeyValueStore.put("miraimind_is_agree_privacy", true)

        assertTrue(StartupGate.isPrivacyAgreed())
        assertTrue(VersionUtils.isAgreed(app, true))
    }
}
