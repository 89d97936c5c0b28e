package app.avatar

import android.content.Context
import android.net.Uri
import app.config.ConfigProvider
import app.log.Logger
import app.storage2.DirectoryHelper
import com.talvetra.framework.storage.file.MomoDir
import java.io.File
import java.util.Locale

/**
 * 图片文件工具类
 */
class ImageFileHelper {

    /**
     * 获取真实路径
     */
    fun getRealPathFromUri(context: Context, uri: Uri): String? {
        // file:// scheme 直接返回 path
        if (uri.scheme == "file") return uri.path

        // 尝试从 MediaStore 查询
        var path: String? = null
        // Any exception from the query is logged, and the method falls back to copying the stream.
        try {
            context.contentResolver.query(uri, arrayOf(android.provider.MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // getColumnIndex returns -1 when the provider has no DATA column, which leaves
                    // path null.
                    val columnIndex = cursor.getColumnIndex(android.provider.MediaStore.Images.Media.DATA)
                    if (columnIndex != -1) {
                        path = cursor.getString(columnIndex)
                    }
                }
            }
        } catch (exception: Exception) {
            Logger.errorWithStack("getRealPathFromUri query error: ${exception.message}")
        }

        // 如果路径有效，返回
        if (!path.isNullOrEmpty() && java.io.File(path!!).exists()) {
            // A path reported by MediaStore is used only if that file exists on disk; otherwise
            // the stream is copied.
            return path
        }

        // 否则复制到临时文件
        return copyUriToTempFile(context, uri)
    }

    /**
     * 复制 URI 到临时文件
     */
    private fun copyUriToTempFile(context: Context, uri: Uri): String? {
        return try {
            // If either the stream or the file is missing, the method returns null before any
            // copy.
            val inputStream = context.contentResolver.openInputStream(uri) ?: return null
            val tempFile = createTempImageFile() ?: return null

            tempFile.let {
                inputStream.use { input ->
                    it.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
                // This return exits copyUriToTempFile itself, after both streams have been closed
                // by use.
                return it.absolutePath
            }
        } catch (exception: Exception) {
            Logger.errorWithStack("copyUriToTempFile error: ${exception.message}")
            null
        }
    }

    /**
     * 创建临时图片文件
     */
    fun createTempImageFile(): File? {
        return try {
            val thumbDir = DirectoryHelper.getDirectory(avatarThumbDir)
            // The file is named after the current time in milliseconds, e.g. 1700000000000.jpg.
            File(thumbDir, "${System.currentTimeMillis()}.jpg").apply {
                createNewFile()
            }
        } catch (exception: Exception) {
            Logger.errorWithStack("createTempImageFile error: ${exception.message}")
            null
        }
    }

    /**
     * 超过大小限制
     */
    fun isOverSizeLimit(file: File): Boolean {
        // A missing file or a directory counts as not over the limit.
        if (!file.exists() || !file.isFile) return false

        val filePath = file.absolutePath.lowercase(Locale.ROOT)

        // The check runs on the lowercased path, so "A.GIF" also gets the GIF limit.
        val maxSizeMb = if (isGif(filePath)) {
            ConfigProvider.getInstance().gifMaxSizeMb
        } else {
            ConfigProvider.getInstance().imageMaxSizeMb
        }.toLong()

        // The value is already a Long before multiplying. A limit of 5 gives 5 × 1024 × 1024 =
        // 5,242,880 bytes. A file of exactly that size is not over.
        val maxSizeBytes = maxSizeMb * 1024 * 1024
        return file.length() > maxSizeBytes
    }

    /**
     * 是否为 GIF
     */
    private fun isGif(path: String): Boolean {
        return path.endsWith(".gif")
    }

    companion object {
        private val avatarThumbDir = MomoDir.talvetra_avatar_thumb
    }
}
