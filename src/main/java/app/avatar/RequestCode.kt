/*
 * Maps the integer request codes used with startActivityForResult to typed cases for routing in
 * onActivityResult. Unmatched codes map to null.
 */
package app.avatar

sealed class RequestCode(val code: Int) {
    object AlbumRequestCode : RequestCode(101)
    object CameraRequestCode : RequestCode(102)
    object CropRequestCode : RequestCode(103)
    /**
     * A crop result under this code is handled in the same way as a camera result.
     */
    object CropCancelRequestCode : RequestCode(69)

    companion object {
        /**
         * Unknown codes give null, which the caller ignores.
         */
        fun fromCode(code: Int): RequestCode? = when (code) {
            AlbumRequestCode.code -> AlbumRequestCode
            CameraRequestCode.code -> CameraRequestCode
            CropRequestCode.code -> CropRequestCode
            CropCancelRequestCode.code -> CropCancelRequestCode
            else -> null
        }
    }
}
