/*
 * Registers local file paths under digest keys and resolves those keys back to local paths.
 * insertFiles runs on a background dispatcher, builds an ApiPath for each path and merges the
 * results into fileMap and localPaths. The lookup methods read that shared state, so they see new
 * entries only once the success callback has fired.
 */
package app.localfile

import app.annotations.MemberMarker
import app.crypto.Md5
import app.thread.IsolateDispatchers
import java.util.TreeSet
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LocalFileManager {

    private val fileMap = HashMap<String, ApiPath>()
    private var localPaths = TreeSet<String>()
    const val TAG =
        "MKFileManager"


    @MemberMarker
    fun toLocalUrl(
        path: String,
    ): String {
        var localPath =path
        val baseUrl = "https://local-files.example"

        // A path without a leading slash gets one, so "a/b.png" and "/a/b.png" both yield the base
        // followed by "/a/b.png".
        if (!localPath.startsWith("/")) {
            localPath = "/$localPath"
        }

        return baseUrl + localPath
    }

    @MemberMarker
    fun insertFiles(
        list: List<String>?,
        success: ((List<String>) -> Unit)? = null,
        error: ((String) -> Unit)? = null,
    ) {

        if (list.isNullOrEmpty()) {
            error?.invoke("path is emptu")
        } else

            GlobalScope.launch(IsolateDispatchers.rightNowLocalDispatcher) {

                val md5Data = arrayListOf<String>()
                val apiPathMap = HashMap<String, ApiPath>()
                list.forEach {
                    // A failure on one path skips only that entry, so the callback list can be
                    // shorter than the input.
                    runCatching {
                        //计算出MD5值
                        val md5 = Md5.digest(it)
                        md5Data.add(md5)

                        val apiPath: ApiPath = ApiPath()

                        apiPath.url = toLocalUrl(it)
                        apiPath.path = it
                        apiPathMap[md5] = apiPath

                        val localPath = apiPath.localPath
                        if (localPath != null) {
                            localPaths.add(localPath)
                        }
                    }
                }
                // Entries are merged only after the whole list is processed, and a duplicate
                // digest overwrites the earlier entry.
                fileMap.putAll(apiPathMap)

                // The digests are handed back on the main dispatcher, in input order.
                withContext(IsolateDispatchers.mainDispatcher) {
                    success?.invoke(md5Data)
                }
            }
    }

    @MemberMarker
    fun getPathByMd5(md5: String?): String? {
        if (md5 != null) {
            val apiPath: ApiPath? = fileMap[md5]
            return apiPath?.localPath
        }
        return null
    }

    @MemberMarker
    fun getPathsByMd5(list: List<String>?): List<String>? {



        if (list != null) {
            val paths=ArrayList<String>()
            // Keys with no entry or no local path are skipped, so the result may be shorter than
            // list.
            list.forEach{
                val apiPath: ApiPath? = fileMap[it]
                val localPath = apiPath?.localPath

                if(localPath!=null){
                    paths.add(localPath)
                }

            }

            return paths
        }
        return null
    }

    fun containsLocalPath(path: String?): Boolean {
        if (path != null) {
            return localPaths.contains(path)
        }
        return false
    }

}
