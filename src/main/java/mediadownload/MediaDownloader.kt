/*
 * Downloads media once and stores the saved path in KvDelegate under a key built from the URL. A
 * stored path reaches the callback at once on the caller's thread. Otherwise the file is saved
 * under files/media by a background coroutine, and the callback runs on that thread.
 */
package mediadownload

import com.talvetra.miraimind.mk.routerimp.MKHttpRequesterImp
import app.diagnostics.AppContextHolder
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import app.storage.KvDelegate

object MediaDownloader {

    private const val CACHE_KEY_PREFIX = "key_media"
    private val dispatcherLazy = lazy {
        createDispatcher()
    }
    /**
     * Building scope reads dispatcher, whose getter uses dispatcherLazy. For that reason
     * dispatcherLazy must stay declared above this line.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private val dispatcher: ExecutorCoroutineDispatcher
        get() = dispatcherLazy.value

    /**
     * 获取下载文件
     *  如果本地不存在，会先去下载文件
     * @param url 下载地址
     * @param action 文件回调. 参数为 文件的下载路径
     */
    fun getMedia(url: String, action: ((String) -> Unit)? = null) {
        val filePath = KvDelegate.getInstance().getString(cacheKeyOf(url), "")
        if (filePath.isNullOrEmpty().not()) {
            action?.invoke(filePath!!)
            return
        }
        scope.launch(Dispatchers.IO) {
            try {
                val directoryFile = File(AppContextHolder.getContext()?.filesDir, "media")
                val file = File(
                    directoryFile,
                    extractFileName(url)
                )
                val http = MKHttpRequesterImp()
                http.saveFile(url, file, null, null)
                // The path is stored only after saveFile returns without throwing, so after a
                // failure the next call tries the download again.
                KvDelegate.getInstance().saveValue(cacheKeyOf(url), file.absolutePath)
                action?.invoke(file.absolutePath)
            } catch (e: Throwable) {
                // 下载失败时不回调
            }
        }
    }

    /**
     * For example, a URL whose hashCode is 12345 gives "key_media12345".
     */
    private fun cacheKeyOf(url: String) = "${CACHE_KEY_PREFIX}${url.hashCode()}"

    private fun extractFileName(url: String): String {
        return try {
            url.split("/").let { it[it.lastIndex] }.takeIf { it.isNotEmpty() } ?: System.currentTimeMillis().toString()
        } catch (e: Exception) {
            System.currentTimeMillis().toString()
        }
    }

    private fun createDispatcher(): ExecutorCoroutineDispatcher {
        val counter = AtomicInteger(0)
        val executor = java.util.concurrent.Executors.newFixedThreadPool(
            5
        ) { runnable -> newThread(counter, runnable) }

        return executor.asCoroutineDispatcher()
    }

    /**
     * The shared counter numbers threads from 1, which gives names such as "__MediaDownload__1".
     */
    private fun newThread(counter: AtomicInteger, runnable: Runnable) = Thread(
        runnable,
        "__MediaDownload__${counter.incrementAndGet()}"
    ).apply {
        priority = Thread.NORM_PRIORITY
    }
}
