/*
 * Keeps splash ad state per user in a key-value store: the ad config as JSON, per-ad daily show
 * counts, last show times and the last played ad id, with ad images cached as files named by ad id
 * in a per-user directory. refreshConfig saves a new config, drops images and records of removed
 * ads, and queues downloads. getAvailableAd reads the same stored config and picks one ad that its
 * time window, daily cap, interval and cached image all allow. recordShow updates the counters
 * that the next pick checks.
 */
package ad.insert

import android.content.Context
import app.annotations.MemberMarker
import app.diagnostics.AppContextHolder
import app.common2.getUserIdOrEmpty
import app.storage.KvDelegate
import com.google.gson.Gson
import com.talvetra.miraimind.ad.StartAppAdConfigResponse
import com.talvetra.miraimind.ad.StartAppAdItem
import download.DownloadManager2
import download.DownloadModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SplashAdHelper {

    const val LAST_SHOW_KEY_PREFIX = "splash_ad_last_show_"
    const val LAST_PLAYED_KEY_PREFIX = "splash_ad_last_played_"
    const val CONFIG_KEY_PREFIX = "splash_ad_config_"
    const val SHOW_COUNT_KEY_PREFIX = "splash_ad_show_count_"
    /**
     * Formats the day part of show count keys in the device's default time zone, so a new calendar
     * day gives a new key and the count starts again from 0.
     */
    private val DATE_FORMAT = SimpleDateFormat("yyyyMMdd", Locale.US)

    @Volatile
    @JvmStatic
    @MemberMarker
    var isReady: Boolean = false

    /**
     * Queues downloads for the images in the config already stored for uid that are not yet on
     * disk. It does nothing if no config is stored or the stored JSON cannot be parsed.
     */
    fun cacheImages(context: Context, uid: String) {
        val kv = KvDelegate.getInstance()
        val configJson = kv.getString(getConfigKey(uid), "")
        if (configJson.isNullOrEmpty()) {
            return
        }
        val config = try {
            Gson().fromJson(configJson, StartAppAdConfigResponse::class.java)
        } catch (e: Exception) {
            return
        }
        val imageDir = getImageDir(context, uid)
        imageDir.mkdirs()
        config.adItems.forEach { ad ->
            val imageUrl = ad.imageUrl
            if (imageUrl.isNullOrEmpty()) return@forEach
            val imageFile = File(imageDir, ad.id.toString())
            if (imageFile.exists()) return@forEach
            downloadImage(imageUrl, uid, ad.id)
        }
    }

    /**
     * Uses the same relative path and id-based file name as getImageFile. Any exception while
     * building or queuing the download is swallowed.
     */
    fun downloadImage(url: String, uid: String, id: Long) {
        try {
            val downloadModel = DownloadModel(
                url = url,
                dirName = "splashAdImage/$uid",
                fileName = id.toString()
            )
            DownloadManager2.downloadFile(downloadModel)
        } catch (e: Exception) {
            // Ignore download errors
        }
    }

    fun getConfigKey(uid: String) = "$CONFIG_KEY_PREFIX$uid"
    
    private fun getImageDir(context: Context, uid: String): File {
        return File(context.filesDir, "splashAdImage/$uid")
    }

    fun getImageFile(context: Context, uid: String, id: Long): File {
        return File(getImageDir(context, uid), id.toString())
    }

    private fun getLastShowKey(uid: String, adId: Long) = 
        "$LAST_SHOW_KEY_PREFIX${uid}_$adId"

    private fun getLastPlayedKey(uid: String) = "$LAST_PLAYED_KEY_PREFIX$uid"

    /**
     * Produces keys of the form splash_ad_show_count_<uid>_<adId>_<yyyyMMdd>, so each ad has one
     * counter per day.
     */
    private fun getShowCountKey(uid: String, adId: Long, date: String) = 
        "$SHOW_COUNT_KEY_PREFIX${uid}_${adId}_$date"

    fun getShowCount(uid: String, adId: Long, date: String): Int {
        return KvDelegate.getInstance().getInt(getShowCountKey(uid, adId, date), 0)
    }

    fun getLastShowTime(uid: String, adId: Long): Long {
        return KvDelegate.getInstance().getLong(getLastShowKey(uid, adId), 0L)
    }

    /**
     * Returns showTime from the stored config only when it lies in 1..8. For example 5 returns 5,
     * while 0, 12, null, no config or unparsable JSON all return DEFAULT_SHOW_TIME.
     */
    fun getShowTime2(): Int {
        val uid = getUserIdOrEmpty()
        val configJson = KvDelegate.getInstance().getString(getConfigKey(uid), "")
        val defaultShowTime = DEFAULT_SHOW_TIME
        if (configJson.isNullOrEmpty()) {
            return defaultShowTime
        }
        return try {
            val config = Gson().fromJson(configJson, StartAppAdConfigResponse::class.java)
            config.showTime?.takeIf { it in 1..8 } ?: defaultShowTime
        } catch (e: Exception) {
            defaultShowTime
        }
    }

    fun refreshConfig(context: Context, config: StartAppAdConfigResponse) {
        val uid = getUserIdOrEmpty()
        // With no user id, nothing is stored and no images are fetched.
        if (uid.isEmpty()) return

        val kv = KvDelegate.getInstance()
        val oldJson = kv.getString(getConfigKey(uid), "")
        val oldConfig = if (oldJson.isNullOrEmpty()) {
            null
        } else {
            try {
                Gson().fromJson(oldJson, StartAppAdConfigResponse::class.java)
            } catch (e: Exception) {
                null
            }
        }
        val newJson = Gson().toJson(config)
        // Compares the stored JSON text with the new config as Gson serializes it, so any
        // difference in field values counts as a change.
        val isConfigChanged = oldJson != newJson
        kv.saveValue(getConfigKey(uid), newJson)
        
        // Cleanup only if config changed
        if (isConfigChanged) {
            cleanupImages(context, uid, oldConfig, config)
            // Remove stale records for deleted ads (only if config changed)
            val oldIds = oldConfig?.adItems?.map { it.id }?.toSet() ?: emptySet()
            val newIds = config.adItems.map { it.id }.toSet()
            // Ids present only in the old config. Only today's count key is removed for them,
            // because counts from earlier days use other date keys.
            val removedIds = oldIds - newIds
            if (removedIds.isNotEmpty()) {
                val todayDate = DATE_FORMAT.format(Date())
                for (adId in removedIds) {
                    kv.remove(getShowCountKey(uid, adId, todayDate))
                    kv.remove(getLastShowKey(uid, adId))
                }
            }
        }
        
        // Always attempt to download missing images for current config
        downloadImages(context, uid, config)
    }

    fun cleanupImages(
        context: Context,
        uid: String,
        oldConfig: StartAppAdConfigResponse?,
        newConfig: StartAppAdConfigResponse
    ) {
        val imageDir = getImageDir(context, uid)
        imageDir.mkdirs()

        // Ads without an image URL are not counted as valid, so their cached files are deleted as
        // well.
        val validIds = newConfig.adItems.filter { !it.imageUrl.isNullOrEmpty() }.map { it.id }.toSet()
        val oldValidIds = oldConfig?.adItems?.filter { !it.imageUrl.isNullOrEmpty() }?.map { it.id }?.toSet() ?: emptySet()
        
        val cached = imageDir.listFiles() ?: emptyArray()
        cached.forEach { file ->
            val fileId = file.name.toLongOrNull()
            // Files whose names are not numbers are kept. Only id-named files outside the new set
            // are deleted.
            if (fileId != null && fileId !in validIds) {
                file.delete()
            }
        }

        // Download new images
        newConfig.adItems.forEach { ad ->
            val imageUrl = ad.imageUrl
            if (imageUrl.isNullOrEmpty()) return@forEach
            val imageFile = File(imageDir, ad.id.toString())
            val wasValid = ad.id in oldValidIds
            // This is also true when there is no old config or the ad is new, because the lookup
            // then yields null.
            val urlChanged = oldConfig?.adItems?.find { it.id == ad.id }?.imageUrl != ad.imageUrl
            val fileExists = imageFile.exists()
            // Download if not valid before, or URL changed, or file doesn't exist
            if (!wasValid || urlChanged || !fileExists) {
                downloadImage(imageUrl, uid, ad.id)
            }
        }
    }

    /**
     * Fills gaps left after cleanup. It runs on every refresh, even when the config is unchanged.
     */
    private fun downloadImages(
        context: Context,
        uid: String,
        config: StartAppAdConfigResponse
    ) {
        val imageDir = getImageDir(context, uid)
        imageDir.mkdirs()
        config.adItems.forEach { ad ->
            val imageUrl = ad.imageUrl
            if (imageUrl.isNullOrEmpty()) return@forEach
            val imageFile = File(imageDir, ad.id.toString())
            if (imageFile.exists()) {
                return@forEach
            }
            downloadImage(imageUrl, uid, ad.id)
        }
    }

    fun getAvailableAd(context: Context): StartAppAdItem? {
        val uid = getUserIdOrEmpty()
        if (uid.isEmpty()) return null

        val kv = KvDelegate.getInstance()
        val configJson = kv.getString(getConfigKey(uid), "")
        if (configJson.isNullOrEmpty()) return null

        val config = try {
            Gson().fromJson(configJson, StartAppAdConfigResponse::class.java)
        } catch (e: Exception) {
            return null
        }

        if (config.adItems.isEmpty()) return null

        val currentTime = System.currentTimeMillis()
        val todayDate = DATE_FORMAT.format(Date(currentTime))

        val availableAds = config.adItems.filter { ad ->
            // 1. Check if ad is valid based on time
            if (ad.imageUrl.isNullOrEmpty()) return@filter false
            // A startTime or endTime of 0 or less means no bound on that side. An endTime in
            // 1..<currentTime means the ad has already expired.
            if (ad.startTime > 0 && currentTime < ad.startTime) return@filter false
            if (ad.endTime in 1..<currentTime) return@filter false

            // 2. Check daily show count
            if (ad.maxDayShow > 0) {
                val showCount = getShowCount(uid, ad.id, todayDate)
                if (showCount >= ad.maxDayShow) return@filter false
            }

            // 3. Check show interval
            if (ad.showInterval > 0) {
                val lastShowTime = getLastShowTime(uid, ad.id)
                if (lastShowTime > 0) {
                    val timeSinceLastShow = if (lastShowTime > 0) currentTime - lastShowTime else Long.MAX_VALUE
                    // showInterval is in seconds. For example, with an interval of 30 and a last
                    // show 10 s ago, 10000 < 30000 and the ad is skipped. An ad never shown has
                    // lastShowTime 0 and passes.
                    val intervalMs = ad.showInterval * 1000L
                    if (timeSinceLastShow < intervalMs) return@filter false
                }
            }

            // 4. Check if image file exists (downloaded when config was fetched)
            val imageFile = getImageFile(context, uid, ad.id)
            // Only an image that is already cached counts; this check never starts a download.
            if (!imageFile.exists()) return@filter false

            true
        }

        if (availableAds.isEmpty()) return null

        // Sort by startTime descending (newer first), then by id ascending
        return availableAds.sortedWith(
            compareByDescending<StartAppAdItem> { it.startTime }
                .thenBy { it.id }
        ).firstOrNull()
    }

    /**
     * Increments today's counter and returns the new value, for example the first show of the day
     * returns 1. It also stamps the last show time and the last played id that getAvailableAd's
     * interval check reads.
     */
    fun recordShow(uid: String, adId: Long): Int {
        val currentTime = System.currentTimeMillis()
        val todayDate = DATE_FORMAT.format(Date(currentTime))
        val countKey = getShowCountKey(uid, adId, todayDate)
        val count = KvDelegate.getInstance().getInt(countKey, 0) + 1
        KvDelegate.getInstance().saveValue(countKey, count)
        KvDelegate.getInstance().saveValue(getLastShowKey(uid, adId), currentTime)
        KvDelegate.getInstance().saveValue(getLastPlayedKey(uid), adId)
        return count
    }

    /**
     * A null date writes to today's counter. The count is stored as given, replacing any earlier
     * value.
     */
    fun setShowCount(uid: String, adId: Long, count: Int, date: String? = null) {
        val showDate = date ?: DATE_FORMAT.format(Date())
        KvDelegate.getInstance().saveValue(getShowCountKey(uid, adId, showDate), count)
    }
    @JvmStatic
    @MemberMarker
    fun isTablet(): Boolean {
        return try {
            val context = AppContextHolder.getContext() ?: return false
            val smallestWidthDp = context.resources.configuration.smallestScreenWidthDp
            smallestWidthDp >= 600
        } catch (e: Exception) {
            false
        }
    }

    const val DISPLAY_DURATION_MS = 2000L // 2 seconds
    const val DEFAULT_SHOW_TIME = 8
}
