/*
 * Checks that configs saved under marks 35 and 29 end up in ConfigPrefs.
 */
package app.appconfig

import app.diagnostics.AppContextHolder
import config2.ConfigPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigTaskV2Test {
    @Test
    fun aFetchedConfigReachesTheSettingsOfItsMark() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val task = ConfigTaskV2()
        val marks = task.collectMarks()
        assertTrue("35" in marks && "29" in marks)

        // Mark 35 carries mk_use_dns and mark 29 carries mk_intercept_scheme. Each value should
        // come out of the matching ConfigPrefs getter.
        task.saveConfigs(mapOf("35" to mapOf("mk_use_dns" to 1), "29" to mapOf("mk_intercept_scheme" to "a://")), marks)
        task.clearKv()

        assertEquals(1, ConfigPrefs.getInstance().mkUseDns)
        assertEquals("a://", ConfigPrefs.getInstance().mkInterceptScheme)
        // A key that no saved config sets keeps its default.
        assertEquals("octopus://payment", ConfigPrefs.getInstance().mkSchemeIntentWhitelist)
    }
}
