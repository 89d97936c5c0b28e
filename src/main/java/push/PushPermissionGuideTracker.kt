/*
 * Records analytics events for the push-permission guide, remembers which entry point last sent
 * the user toward enabling notifications, and reconciles a stored permission flag with the live
 * notification status. Callers store a source with saveOpenSource before prompting. A later
 * syncPermissionState compares the current status with the persisted "1"/"0" flag. On an off-to-on
 * change it logs push_open with that source and clears it. It then reports the switch status to
 * the server on the first sync of the process or on any change.
 */
package push

import android.content.Context
import app.analytics.NotificationStatusProvider
import app.analytics.SensorLogger
import app.storage.KvDelegate
import com.galravan.mdlog.MDLog
import com.dd.base.CommonParam
import com.talvetra.miraimind.push.PushApi
import app.coroutine.AppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.netlib.NetLib

object PushPermissionGuideTracker {
    const val TAG = "PushPermissionGuideTracker"

    const val SOURCE_NOTICE = "notice"
    const val SOURCE_SETTING = "setting"
    const val SOURCE_BANNER = "banner"
    const val SOURCE_BUTTON = "button"
    const val SOURCE_BLANK = "blank"
    const val SOURCE_OTHER = "other"

    const val KEY_OPEN_SOURCE = "push_permission_open_source"
    const val KEY_LAST_GRANTED = "push_permission_last_granted"

    /**
     * Held in memory only, so after each process start the first successful sync reports the
     * status again, even when nothing changed.
     */
    private var hasSyncedState = false

    fun trackBannerShow() {
        SensorLogger.logMv(null, "push_guide_banners_show")
    }

    fun trackBannerClick() {
        SensorLogger.logMc(null, "push_guide_banners_click")
    }

    fun trackBannerClose() {
        SensorLogger.logMc(null, "push_guide_banners_close")
    }

    fun trackNoticeShow() {
        SensorLogger.logMv(null, "push_guide_notice_show")
    }

    fun trackNoticeAllow() {
        SensorLogger.logMc(null, "push_guide_notice_allow")
    }

    fun trackNoticeBan() {
        SensorLogger.logMc(null, "push_guide_notice_ban")
    }

    fun trackPopShow() {
        SensorLogger.logMv(null, "push_guide_pop_show")
    }

    fun trackPopClick() {
        SensorLogger.logMc(null, "push_guide_pop_click")
    }

    fun trackPopClose(type: String) {
        SensorLogger.logMc(mapOf("type" to type), "push_guide_pop_close")

    }

    fun trackPushOpen(source: String) {
        SensorLogger.logMc(mapOf("source" to source), "push_open")

    }

    /**
     * Runs on the IO dispatcher in AppScope and returns at once. A network failure is caught and
     * logged, so callers never see it. The flag is sent as 1 or 0.
     */
    fun reportPushSwitchStatus(switchStatus: Boolean) {
        AppScope.launch(Dispatchers.IO) {
            runCatching {
                val param = CommonParam(mapOf("switchStatus" to if (switchStatus) 1 else 0))
                NetLib.getService(PushApi::class.java).reportSysPushSwitch(param)
            }.onFailure {
                MDLog.e(TAG, "reportPushSwitchStatus error: ${it.message}")
            }
        }
    }

    /**
     * Overwrites any earlier source, so the entry point that wrote last is the one credited by the
     * next grant.
     */
    fun saveOpenSource(source: String) {
        KvDelegate.getInstance().saveValue(KEY_OPEN_SOURCE, source)
    }

    /**
     * Synchronized so that two concurrent calls cannot both read the old flag, both see the change
     * and log push_open twice.
     */
    @Synchronized
    fun syncPermissionState(context: android.content.Context) {
        try {
            val currentGranted = NotificationStatusProvider.isNotificationEnabled(context)
            val kv = KvDelegate.getInstance()
            val lastGrantedRaw = kv.getString(KEY_LAST_GRANTED, "")
            // An empty string means no flag was ever stored, so the state is unknown (null) rather
            // than a change.
            val lastGranted = if (lastGrantedRaw.isEmpty()) null else lastGrantedRaw == "1"
            // Example: stored "0" and now enabled gives lastGranted false, so hasChanged is true.
            // Stored "" gives null, so hasChanged is false.
            val hasChanged = lastGranted != null && currentGranted != lastGranted

            when {
                // On the first ever sync only the baseline is stored. No push_open is logged, even
                // if notifications are already on.
                lastGrantedRaw.isEmpty() -> {
                    kv.saveValue(KEY_LAST_GRANTED, currentGranted.toPermissionFlag())
                }
                hasChanged -> {
                    if (currentGranted) {
                        // Falls back to "other" when no entry point was recorded. The source is
                        // cleared so a later grant is not credited to a stale entry point.
                        val source = kv.getString(KEY_OPEN_SOURCE, "").ifEmpty { SOURCE_OTHER }
                        kv.saveValue(KEY_OPEN_SOURCE, "")
                        trackPushOpen(source)
                        kv.saveValue(KEY_LAST_GRANTED, "1")
                    } else {
                        kv.saveValue(KEY_LAST_GRANTED, "0")
                    }
                }
            }

            // On a first-ever run hasChanged is false, but hasSyncedState is still false, so the
            // status is reported anyway.
            if (!hasSyncedState || hasChanged) {
                reportPushSwitchStatus(currentGranted)
                hasSyncedState = true
            }
        } catch (e: Exception) {
            MDLog.e(TAG, "syncPermissionState error: ${e.message}")
        }
    }

    private fun Boolean.toPermissionFlag(): String = if (this) "1" else "0"
}
