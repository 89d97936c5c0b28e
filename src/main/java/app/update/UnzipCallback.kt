/*
 * Receives unzip results; onError does nothing unless it is overridden.
 */
package app.update

interface UnzipCallback {
    //返回解压成功的文件相对路径
    fun onUnzipped(result: List<String>?)

    fun onError(error: UnzipError) {}
}
