/*
 * Checks AppInfo.isCurrentVersionAtLeast against the installed version, which becomes available
 * once AppContextHolder is initialised.
 */
package app.util3

import app.diagnostics.AppContextHolder
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppInfoTest {
    @Test
    fun requiredVersionIsComparedWithTheInstalledOne() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        // An empty requirement passes. These expectations hold only if the parts are compared as
        // numbers: compared as text, "1.10.0" would sort below "1.3.0".
        assertTrue(AppInfo.isCurrentVersionAtLeast(""))
        assertTrue(AppInfo.isCurrentVersionAtLeast("1.2.9"))
        assertTrue(AppInfo.isCurrentVersionAtLeast("1.3.0"))
        assertFalse(AppInfo.isCurrentVersionAtLeast("1.10.0"))
    }
}
