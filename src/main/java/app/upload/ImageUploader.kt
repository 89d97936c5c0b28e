/*
 * Uploads a local image on the IO dispatcher. The file is checked, compressed through
 * ImageCompressor with 800, and sent as a multipart form with a fixed type field, and the URL from
 * the upload response is returned. A missing file, a null compression result and an empty URL each
 * throw IOException, while errors from unwrap pass through unchanged.
 */
package app.upload

import app.netlib.NetLib
import app.util3.ImageCompressor
import com.talvetra.biz.util.SecurityUtils
import com.talvetra.mdp.netlib.upload.FileUploadApiKt
import com.talvetra.mdp.netlib.upload.FileUploadResult
import app.net4.unwrap
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object ImageUploader {

    /**
     * Compresses the image at [imagePath] and uploads it to "[folder]/[name]".
     * Returns the URL of the uploaded image.
     */
    suspend fun uploadImage(folder: String, name: String, imagePath: String): String =
        withContext(Dispatchers.IO) {
            val fileName = "$folder/$name"
            val file = File(imagePath)
            if (!file.exists()) throw IOException("image not exists")

            val compressed = ImageCompressor.compress(file.absolutePath, 800)
                ?: throw IOException("image compress result is null")

            val requestBody = compressed.asRequestBody("multipart/form-data".toMediaType())
            // The form part's filename is the MD5 of the compressed file's name, not of its
            // contents, so the same name always yields the same value.
            val imageMd5 = SecurityUtils.md5(compressed.name)

            val multipartBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", "gameplatform_image")
                .addFormDataPart("image", imageMd5, requestBody)
                .build()

            val result = NetLib.getService(FileUploadApiKt::class.java)
                .uploadFile(fileName, multipartBody.parts)
                .unwrap<FileUploadResult>()
            return@withContext result.url ?: throw IOException("upload result is empty")
        }
}
