/*
 * Decides when the guide dialog goes over the current top activity and what happens after it
 * closes. schedule posts tryShowDialog to MainHandler. tryShowDialog then requires a
 * FragmentActivity that is not finishing, not destroyed and whose state is not saved, and passes
 * the config's interval to PushPermissionGuideDialog.show. Both callbacks share a local flag. On
 * dismiss, the flag tells whether confirm ran; if it did not, the session banner is hidden for
 * today.
 */
package com.talvetra.miraimind.push

import androidx.fragment.app.FragmentActivity
import app.analytics.MainHandler
import app.analytics.NotificationStatusProvider
import app.lifecycle2.AppStatusLifecycle
import com.galravan.mdlog.MDLog
import push.PushPermissionGuideImConfig
import push.PushPermissionGuideTracker
import push.SessionPushPermissionBanner

/**
 * 推送权限引导触发器：负责按触发点调度并直接使用阈值天数弹出引导。
 */
object PushPermissionGuideManager {

    const val TAG = "PushPermissionGuide"

    /**
     * Posting runs the attempt in a later main-thread message, so the top activity is read then,
     * not when schedule is called.
     */
    fun schedule(config: PushPermissionGuideImConfig) {
        MainHandler.post {
            tryShowDialog(config)
        }
    }

    /**
     * Does nothing if notifications are already on. Otherwise it saves "setting" as the open
     * source before opening the settings screen.
     */
    fun openNotificationSettings(activity: FragmentActivity) {
        if (NotificationStatusProvider.isNotificationEnabled(activity)) {
            return
        }
        PushPermissionGuideTracker.saveOpenSource("setting")
        NotificationStatusProvider.openNotificationSettings(activity)
    }

    fun tryShowDialog(config: PushPermissionGuideImConfig) {
        val activity = AppStatusLifecycle.getTopActivity() as? FragmentActivity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val fragmentManager = activity.supportFragmentManager
        // FragmentManager does not allow a normal commit once state is saved, so the attempt is
        // dropped.
        if (fragmentManager.isStateSaved) {
            return
        }

        var openedSettings = false
        val shown = PushPermissionGuideDialog.show(
            context = activity,
            fragmentManager = fragmentManager,
            intervalDays = config.intervalDays,
            onConfirm = {
                openedSettings = true
                openNotificationSettings(activity)
            },
            onDismiss = {
                if (!openedSettings) {
                    // Reached only when the dialog closes without a confirm tap. Confirm sets
                    // openedSettings first, so after confirm the banner is left alone.
                    SessionPushPermissionBanner.markHiddenToday()
                }
            }
        )
        if (shown) {
            // Logs only when the dialog really opened, with the source taken from the config.
            MDLog.i(TAG, "shown source=${config.source}")
        }
    }

}
