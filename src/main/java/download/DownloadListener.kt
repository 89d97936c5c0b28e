package download

/** Hears one download's start, end and failure. */
interface DownloadListener {
    fun onStart(model: DownloadModel)

    fun onFinish(model: DownloadModel, filePath: String)

    fun onFail(model: DownloadModel)
}
