/*
 * Gives the shadow ActivityManager one process named after the app's package. It then checks that
 * isAppInForeground follows that process's importance: true at foreground, false once it is
 * cached.
 */
package device.info2

import android.app.ActivityManager
import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceInfo3Test {
    @Test
    fun theAppIsInTheForegroundOnlyWhileItsProcessHasForegroundImportance() {
        val app = RuntimeEnvironment.getApplication()
        val process = ActivityManager.RunningAppProcessInfo().apply {
            processName = app.packageName
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
        val activityManager = shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        // The test changes importance on this same object below instead of setting the list again.
        activityManager.setProcesses(listOf(process))
        assertTrue(DeviceInfo3.isAppInForeground(app))

        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        assertFalse(DeviceInfo3.isAppInForeground(app))
    }
}
