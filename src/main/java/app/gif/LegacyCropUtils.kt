/*
 * Builds the gallery and crop intents, and maps an image uri to a file path and file. A null
 * context or uri gives null instead of throwing.
 */
package app.gif

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import app.avatar.ImageFileHelper
import java.io.File

/** The system gallery and crop intents, and a picked image's file path, for the avatar picker. */
object LegacyCropUtils {

    fun createAlbumIntent(): Intent =
        Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")

    /** Content and file uris are read as they are. */
    fun resolveUri(uri: Uri, context: Context?): Uri = uri

    /**
     * Returns null at once for a null argument, without creating the helper.
     */
    fun getPath(context: Context?, uri: Uri?): String? =
        if (context == null || uri == null) null else ImageFileHelper().getRealPathFromUri(context, uri)

    /**
     * A null path gives a null file. Otherwise the path string is wrapped as it is.
     */
    fun uriToFile(uri: Uri?, context: Context?): File? = getPath(context, uri)?.let(::File)

    /** The system crop screen, writing the crop of uri into output. */
    fun buildCropIntent(uri: Uri?, output: File, scale: Boolean, aspectX: Int, aspectY: Int): Intent =
        Intent("com.android.camera.action.CROP")
            .setDataAndType(uri, "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .putExtra("crop", "true")
            .putExtra("scale", scale)
            .putExtra("aspectX", aspectX)
            .putExtra("aspectY", aspectY)
            .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output))
}
