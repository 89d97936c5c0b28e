/*
 * A plain holder: url and path start null and are set directly; localPath reads path back.
 */
package app.localfile

/** One local file handed to the web page: the local url it is served under and its path. */
class ApiPath {
    var url: String? = null
    var path: String? = null

    /** The file's path on the device. */
    val localPath: String? get() = path
}
