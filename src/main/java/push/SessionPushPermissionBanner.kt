/*
 * Decides whether a session banner asking for notification permission should show, and runs the
 * permission flow when the user acts on it. Visibility rests on day strings in key-value storage
 * and on the live notification status. These are an install day set on the first check, a
 * hidden-today marker, a visitor-notification marker, and a closed day with a configurable
 * cool-down. showBanner stores the entry source through PushPermissionGuideTracker before opening
 * the system dialog or settings, so that a later syncPermissionState can credit the grant.
 */
package push

import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.analytics.NotificationStatusProvider
import app.storage.KvDelegate
import config2.ConfigPrefs

object SessionPushPermissionBanner {

    const val KEY_INSTALL_DAY = "session_push_permission_banner_install_day"
    const val KEY_CLOSED_DAY = "session_push_permission_banner_closed_day"
    const val KEY_HIDDEN_DAY = "session_push_permission_banner_hidden_day"
    const val KEY_VISITOR_NOTIFICATION_SHOWN = "session_push_permission_visitor_notification_shown"

    /**
     * The first call stores today as the install day, so the banner stays off until daysBetween
     * reports at least 1 from that day.
     */
    fun shouldShowAfterInstall(): Boolean {
        val installDay = getOrInitInstallDay()
        return DateUtils2.daysBetween(installDay, DateUtils2.today()) >= 1
    }

    fun isVisitorNotificationShownToday(): Boolean {
        val kv = KvDelegate.getInstance()
        // Only an exact match with today's string counts, so a marker from an earlier day lapses
        // on its own at the day change.
        return kv.getString(KEY_VISITOR_NOTIFICATION_SHOWN, "") == DateUtils2.today()
    }

    fun isHiddenToday(): Boolean {
        val kv = KvDelegate.getInstance()
        return kv.getString(KEY_HIDDEN_DAY, "") == DateUtils2.today()
    }

    fun isClosedWithinWindow(): Boolean {
        val kv = KvDelegate.getInstance()
        val closedDay = kv.getString(KEY_CLOSED_DAY, "")
        if (closedDay.isEmpty()) return false
        // A configured value of 0 means the 3-day default. Example: with a window of 3, a gap of 2
        // days keeps the banner hidden, and a gap of 3 lets it show.
        val windowDays = ConfigPrefs.getInstance().userNewPushBanner.let { if (it == 0) 3 else it }
        return DateUtils2.daysBetween(closedDay, DateUtils2.today()) < windowDays
    }

    fun showBanner(activity: FragmentActivity) {
        if (NotificationStatusProvider.isNotificationEnabled(activity)) return

        // Below Android 13 there is no runtime notification permission to request, so the user
        // goes straight to settings with the "setting" source.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            PushPermissionGuideTracker.saveOpenSource(PushPermissionGuideTracker.SOURCE_SETTING)
            NotificationStatusProvider.openNotificationSettings(activity)
            return
        }

        // Stored before the dialog opens. The result handler then replaces it with "notice" or
        // "setting".
        PushPermissionGuideTracker.saveOpenSource(PushPermissionGuideTracker.SOURCE_BANNER)
        PushPermissionGuideTracker.trackNoticeShow()

        NotificationStatusProvider.requestNotificationPermission(activity) { granted ->
            handlePermissionResult(activity, granted)
        }
    }


    /**
     * On grant it saves "notice" and syncs at once, which logs push_open with "notice" if the
     * stored flag was "0". On denial it falls back to settings.
     */
    private fun handlePermissionResult(activity: FragmentActivity, granted: Boolean) {
        if (granted) {
            PushPermissionGuideTracker.trackNoticeAllow()
            PushPermissionGuideTracker.saveOpenSource(PushPermissionGuideTracker.SOURCE_NOTICE)
            PushPermissionGuideTracker.syncPermissionState(activity)
        } else {
            PushPermissionGuideTracker.trackNoticeBan()
            PushPermissionGuideTracker.saveOpenSource(PushPermissionGuideTracker.SOURCE_SETTING)
            NotificationStatusProvider.openNotificationSettings(activity)
        }
    }


    fun markHiddenToday() {
        KvDelegate.getInstance().saveValue(KEY_HIDDEN_DAY, DateUtils2.today())
    }

    fun markClosedToday() {
        KvDelegate.getInstance().saveValue(KEY_CLOSED_DAY, DateUtils2.today())
    }

    fun markVisitorNotificationShown() {
        KvDelegate.getInstance().saveValue(KEY_VISITOR_NOTIFICATION_SHOWN, DateUtils2.today())
    }

    /** 综合判断是否应展示横幅 */
    fun shouldShow(context: android.content.Context): Boolean {
        // This check runs first on every call, so the install day is recorded even when a later
        // check rejects the banner.
        if (!shouldShowAfterInstall()) return false
        if (isVisitorNotificationShownToday()) return false
        if (NotificationStatusProvider.isNotificationEnabled(context)) return false
        if (isHiddenToday()) return false
        if (isClosedWithinWindow()) return false
        return true
    }


    /**
     * The install day is written once and never overwritten in this code.
     */
    private fun getOrInitInstallDay(): String {
        val kv = KvDelegate.getInstance()
        val savedInstallDay = kv.getString(KEY_INSTALL_DAY, "")
        if (savedInstallDay.isNotEmpty()) {
            return savedInstallDay
        }

        val today = DateUtils2.today()
        kv.saveValue(KEY_INSTALL_DAY, today)
        return today
    }
}
