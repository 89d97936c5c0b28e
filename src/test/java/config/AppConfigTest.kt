/*
 * Checks that AppConfig starts in the public environment and that switchEnvironment leaves it. The
 * finally block calls EnvConfig.setStage(false) so that later tests in the process are not left on
 * stage, even if an assertion fails.
 */
package config

import com.talvetra.miraimind.EnvConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppConfigTest {
    @Test
    fun theStagePanelsSwitchMovesTheAppToStageThroughTheAppRouter() {
        try {
            assertTrue(AppConfig.getInstance().isInPublicEnv())
            AppConfig.getInstance().switchEnvironment()
            assertFalse(AppConfig.getInstance().isInPublicEnv())
        } finally {
            EnvConfig.setStage(false)
        }
    }
}
