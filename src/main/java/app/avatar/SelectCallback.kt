/*
 * Result callback for avatar selection: one of three outcomes arrives, a local crop result with
 * its FullCropBean and ratio, an upload result, or an error message.
 */
package app.avatar

import com.dd.base.bean.FullCropBean
import com.dd.base.bean.UploadImageBean
import java.io.File

/** What AvatarSelectHelper hands back: the picked or cropped image, the uploaded one, or an error. */
interface SelectCallback {
    /** A picked or cropped local file, or the crop of the in-app editor, with its ratio ("3:5"). */
    fun onCropResult(file: File?, bean: FullCropBean?, ratio: String)

    fun onUploadSuccess(uploadImageBean: UploadImageBean?)

    fun onError(errorMsg: String)
}
