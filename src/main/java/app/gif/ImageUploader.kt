/*
 * Uploads a local image file to a server as a multipart form and returns the server's
 * UploadImageBean. upload wraps uploadImage for callback-style callers. It starts on the main
 * dispatcher, and the network work runs on the IO dispatcher inside the suspend functions. After a
 * successful upload it adds a derived color and the local file to the bean, then calls onSuccess.
 * Any throwable goes to onFailed and then to NetLib.toNetError. newUploadImage is a second variant
 * that uses a different part name and endpoint, and sets the type from the file extension.
 */
package app.gif

import app.analytics.PaletteColorHelper
import app.common2.parsePicColor6
import app.log.Logger
import app.lifecycle2.AppStatusLifecycle
import app.net4.ApiResponses
import app.netlib.NetLib
import com.dd.base.albums.FileUploadApi
import com.dd.base.bean.UploadImageBean
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 图片上传封装工具类
 */
object ImageUploader {

    @JvmStatic
    fun upload(
        filePath: String?,
        onSuccess: (UploadImageBean) -> Unit,
        onFailed: () -> Unit,
    ) {
        // Each call creates a new scope that isn't tied to any lifecycle, so the work keeps
        // running after the calling screen closes.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // A null path is passed on as an empty string instead of failing here, so it fails
                // inside uploadImage's existence check.
                val imageBean = uploadImage(filePath ?: "")
                // picColor is only filled when a top activity exists to serve as the context.
                // Otherwise it keeps whatever value the server returned.
                AppStatusLifecycle.getTopActivity()?.let { activity ->
                    val v = PaletteColorHelper.normalizeHexColor(
                        parsePicColor6(
                                context = activity,
                                url = imageBean.url
                        )
                    )
                    imageBean.picColor = v
                }

                // The local file is attached only when a path was given, so callers can reuse the
                // file without reopening it.
                filePath?.let { path ->
                    imageBean.mImageFile = File(path)
                }
                onSuccess.invoke(imageBean)
            } catch (e: Throwable) {
                // The catch also covers exceptions thrown by onSuccess, so a throwing success
                // callback leads to onFailed being called as well.
                onFailed.invoke()
                NetLib.toNetError(e, true)

            }
        }
    }

    suspend fun newUploadImage(filePath: String): UploadImageBean =
        withContext(Dispatchers.IO) {
            Logger.info("AvatarSelectHelper", "url=>" + filePath)
            val file = File(filePath)
            if (!file.exists()) {
                throw IOException("image not exists")
            }
            // The type defaults to "image". The lowercase check means "A.GIF" is sent as "gif".
            var type = "image"
            // This matches a ".gif" extension at the end of the path.
            if (filePath.lowercase().endsWith(".gif")){
                type = "gif"
            }
            Logger.info(
                "AvatarSelectHelper",
                "file size=>" + (file.length() / 1024f)
            )

            // The file goes under the part name "fileData", with its full absolute path sent as
            // the filename.
            val builder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    name = "fileData",
                    filename = file.absolutePath,
                    body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                )
                .addFormDataPart("fileType", type)
                .build()


            // Only the built parts list is handed to the service call, not the MultipartBody
            // itself.
            val fileUploadApi = NetLib.getService(FileUploadApi::class.java)
            val result = fileUploadApi.newUploadImageFile(builder.parts)
            // A null data payload becomes an IOException, so the returned bean is never null.
            ApiResponses.getDataOrThrow(result) ?: throw IOException("upload result is empty")

        }
    /**
     * Sends the file under the part name "fileblock" and always as fileType "image", whatever the
     * extension, through uploadImageFile.
     */
    suspend fun uploadImage(filePath: String): UploadImageBean {
        return withContext(Dispatchers.IO) {
            Logger.info("AvatarSelectHelper", "url=>" + filePath)
            val file = File(filePath)
            if (!file.exists()) {
                throw IOException("image not exists")
            }
            Logger.info(
                "AvatarSelectHelper",
                "file size=>" + (file.length() / 1024f)
            )

            val builder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    name = "fileblock",
                    filename = file.absolutePath,
                    body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                )
                .addFormDataPart("fileType", "image")
                .build()


            val fileUploadApi = NetLib.getService(FileUploadApi::class.java)
            val result = fileUploadApi.uploadImageFile(builder.parts)
            // Same null-to-IOException rule as newUploadImage.
            ApiResponses.getDataOrThrow(result) ?: throw IOException("upload result is empty")
        }
    }
}
