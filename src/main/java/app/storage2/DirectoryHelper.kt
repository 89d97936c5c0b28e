/*
 * Maps MomoDir entries to directories under a root that is computed lazily, and creates them when
 * they are missing. getDirectory calls initRootDir first. On Android Q and later the root is the
 * public Pictures directory plus MomoDir.talvetra; earlier versions use the external storage root
 * and throw if it is not mounted. rootDir is kept after the first success, and any %s in a name
 * becomes FileUtil.KEY_UNIQUE_ID.
 */
package app.storage2

import android.os.Build
import android.os.Environment
import android.text.TextUtils
import com.talvetra.framework.storage.file.MomoDir
import com.talvetra.mmutil.FileUtil
import java.io.File

object DirectoryHelper {
    /**
     * Stays null until initRootDir succeeds, and is then reused by every later call.
     */
    private var rootDir: String? = null

    ///////////////////////////////////////////////////////////////////////////
    // public
    ///////////////////////////////////////////////////////////////////////////
    @Throws(Exception::class)
    fun getDirectory(dir: MomoDir): File? {
        initRootDir()
        var dirName = dir.toString()
        if (dirName.contains("%s")) {
            dirName = replacePlaceholder(dirName, "%s", FileUtil.KEY_UNIQUE_ID)
        }
        // An empty name returns null rather than the root directory itself.
        if (TextUtils.isEmpty(dirName)) return null
        val file = File(rootDir, dirName)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    ///////////////////////////////////////////////////////////////////////////
    // private
    ///////////////////////////////////////////////////////////////////////////
    @Throws(Exception::class)
    private fun initRootDir() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (TextUtils.isEmpty(rootDir)) {
                rootDir = absolutePathFromPublicDir(Environment.DIRECTORY_PICTURES) + MomoDir.talvetra
            }
        } else {
            // Checked on every call below Q, even when rootDir is already cached, so an unmounted
            // storage throws each time.
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                throw Exception("External storage not mounted")
            }
            if (!TextUtils.isEmpty(rootDir)) {
                return
            }
            rootDir = try {
                val dir = Environment.getExternalStorageDirectory()
                val absolutePath = dir.absolutePath
                val path = if (absolutePath.endsWith("/")) absolutePath else "$absolutePath/"
                "$path${MomoDir.talvetra}"
            } catch (e: Exception) {
                // Leaves rootDir null so the next call tries again before the exception
                // propagates.
                rootDir = null
                throw e
            }
        }
    }

    /**
     * Adds a trailing slash so that appending a directory name forms a valid path.
     */
    private fun absolutePathFromPublicDir(dirName: String): String {
        val dir = Environment.getExternalStoragePublicDirectory(dirName)
        val absolutePath = dir.absolutePath
        return if (absolutePath.endsWith("/")) absolutePath else "$absolutePath/"
    }

    private fun replacePlaceholder(s: String, placeholder: String, replacement: String): String {
        var index = s.indexOf(placeholder)
        var s = s
        while (index != -1) {
            val before = s.substring(0, index)
            val after = s.substring(index + placeholder.length)
            s = before + replacement + after
            // Searching resumes after the inserted text, so a replacement containing the
            // placeholder is not expanded again; "a%sb%s" with "X" gives "aXbX".
            index = s.indexOf(placeholder, index + replacement.length)
        }
        return s
    }
}
