/*
 * Fetches zipped model packages and a native library archive once, records each unpacked location
 * in a key-value store keyed by the MD5 of its URL, and loads the library once its entry exists.
 * initialize picks the library URL for the process ABI, then starts every model download and the
 * library download. downloadIfMissing hands each missing URL to the download manager with a
 * ModelDownloadListener, whose onResult unzips the archive, deletes it and writes the cache entry.
 * The readiness checks and hash listings later read those same entries, so a non-empty cached
 * value is the only marker that a package is installed.
 */
package justice

import android.graphics.Bitmap
import android.os.Process
import android.util.Pair
import app.analytics.ResourceLoader
import app.context.AppContext
import prefs.KeyValueStore
import app.util2.Md5Utils
import com.galravan.mdlog.MDLog
import com.talvetra.mdp.netlib.download.DownloadManager
import com.talvetra.mmutil.FileUtil
import report2.ReportListener
import java.io.File

/**
 * 图图识别
 */
object JusticeManager {


    private const val TAG = "JusticeManager"

    private const val antiPornHighPrecisionUrl = "https://cdn.example/s1/u/ffdjfcjaj/AntiPornHighPrecision.zip"

    private const val antiPolitHighPrecisionUrl = "https://cdn.example/s1/u/ffdjfcjaj/AntiPolitHighPrecision.zip"

    private const val antiPornVideoUrl = "https://cdn.example/s1/u/hfjcfahga/AntiPornVideo.zip"

    private const val justiceOcrUrl = "https://cdn.example/s1/u/ffdjfcjaj/Justice_OCR_20211028.zip";

    /**
     * Defaults to the 32-bit archive and is overwritten by initialize; because its cache key is
     * the MD5 of this value, every lookup keyed on soUrl must run after initialize or it reads the
     * 32-bit entry.
     */
    private var soUrl = "https://cdn.example/s1/u/bcajcjihj/justice_32_2022_0613_1143.zip"
    private val modelDir = "justice" + File.separator + "model"
    private val soDir = "justice" + File.separator + "so"


    /**
     * 启动时 下载 对应参数文件
     */
    fun initialize() {
        // Must come before downloadSo, since both its cache lookup and its download use the soUrl
        // chosen here.
        soUrl = if (Process.is64Bit()) {
            "https://cdn.example/s1/u/bcajcjihj/justice_64_2022_0613_1142.zip"
        } else {
            //筛选出对应模型支持的包
            "https://cdn.example/s1/u/bcajcjihj/justice_32_2022_0613_1143.zip"
        }
        MDLog.i("JusticeManager", "soUrl:${soUrl}")
        downloadAllModels()
        downloadSo()
    }

    private fun downloadAllModels() {
        downloadIfMissing("$modelDir${File.separator}AntiPornHighPrecision", antiPornHighPrecisionUrl)
        downloadIfMissing("$modelDir${File.separator}AntiPolitHighPrecision", antiPolitHighPrecisionUrl)
        downloadIfMissing("$modelDir${File.separator}AntiPornVideo", antiPornVideoUrl)
        downloadIfMissing("$modelDir${File.separator}OCR", justiceOcrUrl)
    }

    private fun downloadSo() {
        // An empty or absent entry means the library has not been unpacked yet; otherwise it is
        // loaded straight from the cached directory with no download.
        if (readCache(Md5Utils.md5String(soUrl), "").isNullOrEmpty()) {
            downloadIfMissing("$soDir${File.separator}justiceso", soUrl)
        } else {
            loadSo()
        }
    }

    /**
     *  工具类 根据 目录名称 创建路径
     */
    private fun ensureDirectory(subDir: String): File {
        val context = AppContext.getContext()
        val file = File(context.filesDir, subDir)
        // Existing directories are reused as they are; the returned File always lies under the
        // app's private files directory.
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }


    /**
     * 判断高精度模型是否已下载
     * 注意：涉黄、涉政、OCR模型及so都已下载
     */
    private fun areHighPrecisionModelsReady(): Boolean {
        // The two image models, OCR and the library must each have a cached path; the first
        // missing one returns false.
        var filePath = readCache(Md5Utils.md5String(antiPornHighPrecisionUrl), "")
        if (filePath.isNullOrEmpty()) {
            return false
        }
        filePath = readCache(Md5Utils.md5String(antiPolitHighPrecisionUrl), "")
        if (filePath.isNullOrEmpty()) {
            return false
        }
        filePath = readCache(Md5Utils.md5String(justiceOcrUrl), "")
        if (filePath.isNullOrEmpty()) {
            return false
        }
        filePath = readCache(Md5Utils.md5String(soUrl), "")
        if (filePath.isNullOrEmpty()) {
            return false
        }
        return true
    }


    /**
     * Pairs each image-side model name with its cached directory, giving an empty string when
     * nothing is cached; the library is not listed.
     */
    private fun listHighPrecisionModelHashes(): List<Pair<String, String?>> {
        val result = ArrayList<Pair<String, String?>>()
        result.add(Pair("AntiPolitHighPrecision", readCache(Md5Utils.md5String(antiPolitHighPrecisionUrl), "")))
        result.add(Pair("AntiPornHighPrecision", readCache(Md5Utils.md5String(antiPornHighPrecisionUrl), "")))
        result.add(Pair("OCR", readCache(Md5Utils.md5String(justiceOcrUrl), "")))
        return result
    }

    /**
     * 判断视频模型是不是已下载
     * 注意：涉政、OCR、视频模型及so都已下载
     */
    private fun isVideoModelReady(): Boolean {
        // Same checks as areHighPrecisionModelsReady, with the video model in place of the
        // high-precision porn model.
        var filePath = readCache(Md5Utils.md5String(antiPolitHighPrecisionUrl), "")
        if (filePath.isNullOrEmpty()) {
            return false
        }
        filePath = readCache(Md5Utils.md5String(antiPornVideoUrl), "")
        if (filePath.isNullOrEmpty()) {
            return false
        }
        filePath = readCache(Md5Utils.md5String(justiceOcrUrl), "")
        if (filePath.isNullOrEmpty()) {
            return false
        }
        filePath = readCache(Md5Utils.md5String(soUrl), "")
        if (filePath.isNullOrEmpty()) {
            return false
        }
        return true
    }

    private fun listVideoModelHashes(): List<Pair<String, String?>> {
        val result = ArrayList<Pair<String, String?>>()
        result.add(Pair("AntiPolitHighPrecision", readCache(Md5Utils.md5String(antiPolitHighPrecisionUrl), "")))
        result.add(Pair("AntiPornVideo", readCache(Md5Utils.md5String(antiPornVideoUrl), "")))
        result.add(Pair("OCR", readCache(Md5Utils.md5String(justiceOcrUrl), "")))
        return result
    }

    /**
     * Bound to one URL and its target directory; the URL is the source of the cache key, and
     * comparing it with soUrl decides whether a finished download is the native library.
     */
    private class ModelDownloadListener(private val absolutePath: String, private val url: String) : ReportListener {

        override fun onRecord(filename: String?, currentSize: Long) {
            super.onRecord(filename, currentSize)
            FileUtil.delete(File(absolutePath))
        }

        override fun onResult(name: String?, filePath: String, size: Long) {
            // An existing entry means this package was already unpacked, so a repeated result is
            // ignored.
            if (!readCache(Md5Utils.md5String(url), "").isNullOrEmpty()) {
                return
            }
            // 解压到下载目录后删除压缩包
            if (FileUtil.unzip(filePath, File(filePath).parent)) {
                FileUtil.delete(File(filePath))
            } else {
                return
            }
            val parentDir = File(filePath).parent ?: return
            // Writing the entry only after a successful unzip keeps the readiness checks from
            // counting a half-installed package.
            writeCache(Md5Utils.md5String(url), parentDir)
            if (url == soUrl) {
                // Loads the library right after its first install, matching the cached branch of
                // downloadSo.
                loadSo()
            }
        }

        override fun onException(e: Exception?) {}
    }

    private fun readCache(key: String, defValue: String? = null): String? {
        // The prefix keeps these entries apart from other keys in the shared store; for example
        // key "abc" is stored as "justice_id_abc".
        return KeyValueStore.get("justice_id_$key", defValue)
    }

    private fun writeCache(key: String, value: String) {
        KeyValueStore.put("justice_id_$key", value)
    }


    private fun loadSo() {
        "loadSo: ${readCache(Md5Utils.md5String(soUrl))}"
        // Callers reach this only after finding the library entry non-empty, so the file points at
        // the unpacked library directory.
        ResourceLoader().load(File(readCache(Md5Utils.md5String(soUrl)).toString()))
    }

    /**
     * 扫描 指定图片
     */
    fun scanBitmap(bitmap: Bitmap): String {
        if (!areHighPrecisionModelsReady()) {
            return ""
        }
        return ""
    }


    fun scanPicture(picPath: String): String {
        return ""
    }

    fun scanVideo(videoPath: String): String {

        if (!isVideoModelReady()) {
            return ""
        }
        return ""
    }

    private fun downloadIfMissing(dir: String, url: String) {
        // Checking the cache first skips packages already installed; the directory is created
        // before the download so the manager has a destination, and the MD5 of the URL is passed
        // along with it.
        if (!readCache(Md5Utils.md5String(url), "").isNullOrEmpty()) {
            return
        }
        val file = ensureDirectory(dir)
        val absolutePath = file.absolutePath
        DownloadManager.getInstance().startSyncDownload(url, absolutePath, Md5Utils.md5String(url), ModelDownloadListener(absolutePath, url))
    }

}
