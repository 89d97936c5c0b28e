/*
 * Callback that a web-bridge image picker reports to: either one selection result, or an error
 * code with its message.
 */
package app.avatar

/** A picked image as the web bridge takes it: its local file, its uploaded URL, and the base64 of several images. */
interface IImageSelectCallback {
    fun onImageSelected(localPath: String?, imageUrl: String?, isImages: Boolean, base64String: String?)

    fun onError(errorCode: Int, errorMessage: String?)
}
