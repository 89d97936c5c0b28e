/*
 * Describes one download target; identical url, dirName, fileName and externalDir produce the same
 * getKey hash.
 */
package download

import app.util2.Md5Utils

data class DownloadModel(
    var url: String = "",
    var dirName: String = "",
    var fileName: String = "",
    var extra: String = "",
    var externalDir: Boolean = false
) {

    fun getKey(): String {
        return Md5Utils.md5String(url + dirName + fileName + externalDir)
    }

}
