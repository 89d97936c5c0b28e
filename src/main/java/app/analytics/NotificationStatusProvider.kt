/*
 * requestNotificationPermission either answers at once or adds a fragment without a view that
 * launches the system prompt, reports the result through the callback and removes itself. The
 * settings openers go through start, which adds NEW_TASK for non-activity contexts and turns any
 * launch failure into false.
 */
package app.analytics

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The app's notification permission: whether it is on, the system prompt for it, and the settings
 * pages where the user turns it on.
 */
object NotificationStatusProvider {

    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** 1 when notifications are on, else 0. */
    fun getStatus(context: Context): Int = if (isNotificationEnabled(context)) 1 else 0

    /** The app's notification settings page; the app details page where that page is missing. */
    fun openNotificationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        // Falls back to the app details page when the notification page cannot be started.
        if (!start(context, intent)) openSystemSetting(context)
    }

    /** The app's details page in the system settings. */
    fun openSystemSetting(context: Context) {
        start(
            context,
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }

    private fun start(context: Context, intent: Intent): Boolean {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Any exception from startActivity, not just a missing activity, counts as failure.
        return runCatching { context.startActivity(intent) }.isSuccess
    }

    /**
     * Shows the system prompt (Android 13 and later) and hands back whether notifications are on
     * afterwards; earlier versions, or notifications already on, answer at once.
     */
    fun requestNotificationPermission(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || isNotificationEnabled(activity)) {
            // The callback runs synchronously here. Below Android 13 it may get false, since there
            // is no prompt to show.
            callback(isNotificationEnabled(activity))
            return
        }
        val fragment = PermissionRequestFragment()
        fragment.callback = callback
        // The commit is scheduled, so the prompt starts only later, when the fragment is created.
        activity.supportFragmentManager.beginTransaction().add(fragment, "notification_permission")
            .commitAllowingStateLoss()
    }

    /** A fragment without a view that asks for the permission once and removes itself. */
    class PermissionRequestFragment : Fragment() {
        /**
         * Held only in memory: after the host is recreated it is null, and the result is not
         * reported.
         */
        var callback: ((Boolean) -> Unit)? = null

        /**
         * Registered in a field initializer because registration must happen before the fragment
         * is created.
         */
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            callback?.invoke(granted)
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Launching only on first creation keeps the prompt from reappearing after a
            // configuration change.
            if (savedInstanceState == null) launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
