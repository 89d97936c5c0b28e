/*
 * Keeps a bounded on-disk cache of downloaded media, recording each URL in the key-value store
 * under a prefixed MD5 key whose value is JSON holding the file path and add time. getOrCreateFile
 * returns the recorded file when it still exists; otherwise it downloads into the cache directory
 * and records the result through putEntry. Once 100 entries are stored, putEntry evicts the one
 * with the earliest add time.
 */
package app.media.cache

import app.common2.getSubstringAfterDot
import app.common2.orDefault
import app.storage.KvDelegate
import app.util2.Md5Utils
import app.util.JsonUtils
import com.galravan.mdlog.MDLog
import com.dd.base.cache.MediaFileData
import com.talvetra.mmutil.FileUtil
import download.DownloadManager2
import download.DownloadModel
import java.io.File
import java.io.IOException

object MediaFileProvider {

    private const val PATH_KEY_PREFIX = "miraimind_media_file_path_key_"
    private const val MAX_CACHE_SIZE = 100
    private const val TAG = "MediaFileProvider"
    const val CACHE_DIR_NAME = "miraimind_media"

    /**
     * 判断指定 URL 是否已缓存。
     */
    @Synchronized
    fun isCached(url: String): Boolean {
        // A URL counts as cached only when its store key exists and the recorded file exists on
        // disk.
        return File(getCachedPath(url).orEmpty()).let {
            KvDelegate.getInstance().containsKey(buildPathKey(url)) && it.exists()
        }
    }

    /**
     * 删除指定URL文件。
     */
    @Synchronized
    fun deleteCachedFile(url: String) {
        kotlin.runCatching {
            // Both methods lock the same object, and that lock is reentrant, so this nested call
            // cannot deadlock; runCatching swallows any store or file error.
            if (isCached(url)) {
                val path = getCachedPath(url).orEmpty()
                File(path).let {
                    MDLog.i(TAG, "deleted file exists:${it.exists()}")
                    if (it.exists()) {
                        MDLog.i(TAG, "deleted file:$path--url:$url")
                        KvDelegate.getInstance().remove(buildPathKey(url))
                        // This deletes the file itself, after the key has been removed.
                        FileUtil.deleteFile(it)
                    }
                }
            }
        }
    }

    /**
     * 获取指定 URL 的本地文件，没有缓存则触发去下载文件。
     */
    @Throws(IOException::class)
    fun getOrCreateFile(url: String): File? {
        if (isCached(url)) {
            return File(getCachedPath(url).orEmpty())
        }
        // The name is built only from the URL's hash code and getSubstringAfterDot, so two URLs
        // with equal hashes and equal suffixes map to the same file name.
        val fileName = "${url.hashCode()}.${url.getSubstringAfterDot()}"
        val downloadModel = DownloadModel(url, CACHE_DIR_NAME, fileName)
        // When the download returns null, nothing is recorded and the method returns null.
        val downloadedFile = DownloadManager2.downloadFile(downloadModel)
        downloadedFile?.let {
            putEntry(MediaFileData(url, System.currentTimeMillis(), it))
            return File(it)
        }
        return null
    }

    /**
     * 直接获取缓存路径，没有缓存则返回 null。
     */
    private fun getCachedPath(url: String): String? {
        // Any read or JSON parsing failure yields null rather than throwing.
        return runCatching {
            KvDelegate.getInstance().getString(buildPathKey(url), "")!!.takeIf { it.isNotEmpty() }?.let {
                JsonUtils.fromJson(it, MediaFileData::class.java)?.path.orEmpty()
            }
        }.getOrNull()
    }

    private fun buildPathKey(url: String): String {
        // The shared prefix lets putEntry pick out cache entries among the store's other keys.
        return "$PATH_KEY_PREFIX${Md5Utils.md5String(url)}"
    }

    private fun putEntry(entry: MediaFileData) {
        val keys = KvDelegate.getInstance().allKeys.filter { it.contains(PATH_KEY_PREFIX) }
        // 如果当前已经有MAX_CACHE_SIZE个文件，则删除最早的文件
        if (keys.size.orDefault() >= MAX_CACHE_SIZE) {
            val cacheMediaFileEntries =
                keys.mapNotNullTo(ArrayList()) { JsonUtils.fromJson(KvDelegate.getInstance().getString(it, ""), MediaFileData::class.java) }
            MDLog.i(TAG, "cache size:${cacheMediaFileEntries.size}")
            // Sorting by ascending addTime puts the oldest entry at index 0, and a missing time
            // takes orDefault's value.
            cacheMediaFileEntries.sortWith(Comparator { first, second ->
                first.addTime.orDefault().compareTo(second.addTime.orDefault())
            })
            if (cacheMediaFileEntries.isNotEmpty()) {
                // Each insert evicts at most one entry.
                deleteCachedFile(cacheMediaFileEntries[0].url.orEmpty())
            }
        }
        MDLog.i(TAG, "save url:${entry.url}")
        KvDelegate.getInstance().allKeys.filter { key -> key.contains("") }.let {
            val key = buildPathKey(entry.url)
            // Saving under the same key replaces any earlier entry for this URL.
            KvDelegate.getInstance().saveValue(key, JsonUtils.toJson(entry).orEmpty())
        }
    }
}
