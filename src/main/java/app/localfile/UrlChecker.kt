/*
 * Stateless helpers that read the file system, the allowed hosts or the system memory at each
 * call.
 */
package app.localfile

import android.app.ActivityManager
import android.content.Context
import app.diagnostics.AppContextHolder
import app.web.WebBootstrap
import java.io.File

/** Checks on the pages the web container shows: their local files, their hosts, the memory left. */
object UrlChecker {

    /**
     * A null or empty path gives false without touching the file system.
     */
    @JvmStatic
    fun exists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    /** Whether [host] is one of the app's own page hosts. */
    @JvmStatic
    fun isValid(host: String?): Boolean = host != null && host in WebBootstrap.getAllowedHosts()

    /** The memory the system still has free, in bytes. */
    @JvmStatic
    fun getAvailMemory(): Long {
        // Needs AppContextHolder to hold a context already; the figure is the system-wide free
        // memory, not this app's.
        val info = ActivityManager.MemoryInfo()
        (AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        return info.availMem
    }
}
