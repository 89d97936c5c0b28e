/*
 * Extracts a zip into a directory and reports success as a Boolean; onError does nothing by
 * default.
 */
package app.update

import java.io.File

interface Unzipper {

    fun unzipFile(
        zipFile: File,
        targetDir: File,
        onError: (Throwable?) -> Unit = {},
    ): Boolean
}
