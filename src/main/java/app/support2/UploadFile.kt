/*
 * Pairs an upload's identifier with its audio file, plus an optional task and a length that stays
 * null until assigned. The companion holds state codes 0 to 3 and negative error codes from -3 to
 * -1.
 */
package app.support2

import java.io.File

class UploadFile {
    val fileUuid: String
    val audioFile: File
    var task: EventRecorder? = null

    constructor(fileUUID: String, audioFile: File) {
        this.fileUuid = fileUUID
        this.audioFile = audioFile
    }

    var length: Long? = null

    companion object {
        /**
         * 初始化
         */
        const val STATE_INIT: Int = 0

        /**
         * 上传中
         */
        const val STATE_UPLOADING: Int = 1

        /**
         * 上传成功
         */
        const val STATE_SUCCESS: Int = 2

        /**
         * 上传失败
         */
        const val STATE_FAILED: Int = 3

        /**
         * 文件不存在
         */
        const val ERROR_FILE: Int = -3

        /**
         * 网络错误
         */
        const val ERROR_NETWORK: Int = -2

        /**
         * 未知错误
         */
        const val ERROR_UNKNOWN: Int = -1
    }
}
