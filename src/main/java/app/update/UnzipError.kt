/*
 * A closed set of unzip failures, each naming the file it concerns.
 */
package app.update

sealed class UnzipError {
    data class Duplicate(val fileName: String) : UnzipError()
    data class InvalidName(val fileName: String) : UnzipError()
    data class InstallFail(val fileName: String, val message: String? = null) : UnzipError()
}
