/*
 * Keeps one CDNInfo per non-empty url in a concurrent map behind a lazily created shared instance;
 * getOrCreate returns the cached entry or stores a fresh one under the same lock as put.
 */
package app.net4

import android.text.TextUtils
import com.talvetra.mdp.netlib.download.DownloadConnection.CDNInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * 管理活跃中的 [CDNInfo]，以 url 为键缓存；它是一个常驻的单例对象。
 */
class CdnInfoManager {
    companion object {
        @JvmStatic
        val instance: CdnInfoManager by lazy { CdnInfoManager() }
    }

    private val cache = ConcurrentHashMap<String, CDNInfo>()

    @Synchronized
    fun getOrCreate(url: String): CDNInfo {
        var info = cache[url]
        if (info == null) {
            info = CDNInfo()
            put(url, info)
        }
        return info
    }

    @Synchronized
    fun put(url: String, cdnInfo: CDNInfo) {
        // An empty url is never stored, so getOrCreate hands back a new unshared CDNInfo for it on
        // every call.
        if (TextUtils.isEmpty(url)) return
        cache[url] = cdnInfo
    }

    fun remove(url: String): CDNInfo? = cache.remove(url)

    fun clear() = cache.clear()
}
