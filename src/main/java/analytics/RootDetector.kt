/*
 * Checks two fixed su paths the first time isRooted is called and keeps that answer for the rest
 * of the process; any exception while checking counts as not rooted.
 */
package analytics

import java.io.File

/**
 * Whether the device is rooted: an su binary in the system folders. The same check as
 * app.device2.DeviceInfo2.isRooted, which waits with the APM module for its own names.
 */
object RootDetector {
    private val rooted: Boolean by lazy {
        runCatching { File("/system/bin/su").exists() || File("/system/xbin/su").exists() }.getOrDefault(false)
    }

    @JvmStatic
    fun isRooted(): Boolean = rooted
}
