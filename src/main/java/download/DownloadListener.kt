/*
 * Each of the three calls receives that download's DownloadModel, and only a successful end also
 * carries the path that was written.
 */
package download

/**
 * Hears one download of DownloadManager2: its start, and its end with the saved file's path or a
 * failure.
 */
interface DownloadListener {
    fun onStart(downloadModel: DownloadModel)

    fun onFinish(downloadModel: DownloadModel, filePath: String)

    fun onFail(downloadModel: DownloadModel)
}
