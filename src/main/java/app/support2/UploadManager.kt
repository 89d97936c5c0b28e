/*
 * Declares an upload service. A caller sets a listener, an id and a timeout, starts a file with an
 * UploadConfig, looks tasks up by string and reports results. TaskHandle exposes each task's size,
 * error message and run entry point.
 */
package app.support2

interface UploadManager {
    fun setListener(param: TaskHandle)

    fun setUploadId(param: String?)

    fun start(file: String, param: UploadConfig)

    fun getTask(param: String): TaskHandle?

    fun setTimeout(param: Long)

    fun reportResult(file: String, runnable: String, param: String, timestamp: Long, ext: Long)

    fun isRunning(): Boolean

    interface TaskHandle {
        fun getErrorMessage(): String?

        fun getSize(): Long

        fun run()
    }

    /**
     * Every field has a placeholder default: numbers start at 1, codec at the string "1" and the
     * other strings empty, so any field left unset reaches start with these values.
     */
    class UploadConfig() {
        var timestamp: Long = 1L
        var userId: String = ""
        var retryCount: Int = 1
        var maxRetries: Int = 1
        var bitrate: Int = 1
        var duration: Long = 1L
        var codec: String = "1"
        var channels: Int = 1
        var sampleRate: Int = 1
        var fileExt: String = ""
        var fileName: String = ""
        var gainValue: Float = 1.0f
        var playbackSpeed: Float = 1.0f
        var priority: Int = 1
        var minSize: Long = 1L
        var uploadUrl: String = ""
        var apiToken: String = ""
        var storageBucket: String = ""
        var storageRegion: String = ""
    }

    companion object {
        const val SEND_FINISH: String = "send_finish"
        const val SEND_FAIL: String = "send_fail"
        const val RESPONSE_FAIL: String = "response_fail"
        const val CANCEL: String = "cancle"
    }
}
