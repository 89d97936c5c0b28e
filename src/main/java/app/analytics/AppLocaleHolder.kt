/*
 * Every getter re-reads the store, so a saved choice applies at once to later calls. changeLocale
 * saves the choice and restarts the task, so screens that are already built pick it up.
 */
package app.analytics

import android.app.Activity
import android.content.Intent
import com.dd.base.utils.LanguageLocale
import prefs.KeyValueStore
import java.util.Locale

/**
 * The UI language the user chose, kept in the settings store; before any choice, the system
 * language where the app offers it, else English.
 */
object AppLocaleHolder {
    private const val KEY_LANGUAGE = "app_language_locale"

    @JvmStatic
    fun currentLocale(): LanguageLocale {
        val saved = KeyValueStore.getString(KEY_LANGUAGE, "")
        // A saved value that matches no entry's localeStr falls through to the system language.
        LanguageLocale.entries.firstOrNull { it.localeStr == saved }?.let { return it }
        val system = Locale.getDefault()
        // An exact language and country match wins. Failing that, the first entry with the same
        // language is used, for a system country that no entry lists.
        return LanguageLocale.entries.firstOrNull { it.language == system.language && it.country == system.country }
            ?: LanguageLocale.entries.firstOrNull { it.language == system.language }
            ?: LanguageLocale.ENGLISH
    }

    @JvmStatic fun current() = currentLocale()
    @JvmStatic fun getCurrentLocale() = currentLocale()
    @JvmStatic fun getLocale() = currentLocale()
    val languageLocale: LanguageLocale get() = currentLocale()

    /** Saves the choice (none keeps the current one) and restarts the app's task in it. */
    @JvmStatic
    fun changeLocale(activity: Activity, locale: LanguageLocale?) {
        // Nothing is saved or restarted then; the activity just closes.
        if (locale == null || locale == currentLocale()) {
            activity.finish()
            return
        }
        KeyValueStore.putString(KEY_LANGUAGE, locale.localeStr)
        activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let {
            // Clearing the task drops every open screen, so all of them are recreated in the new
            // language. Without a launch intent, only this activity closes.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(it)
        }
        activity.finish()
    }
}
