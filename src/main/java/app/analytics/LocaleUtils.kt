/*
 * wrap returns a new context whose configuration carries the chosen locale; base itself is left
 * unchanged.
 */
package app.analytics

import android.content.Context
import android.content.res.Configuration
import app.diagnostics.AppContextHolder
import kv.EventBus
import java.util.Locale

/**
 * The chosen UI language ([AppLocaleHolder]) as a [Locale], and contexts whose resources use it.
 */
object LocaleUtils {

    @JvmStatic
    fun getLocale(): Locale = AppLocaleHolder.currentLocale().let { Locale(it.language, it.country) }

    @JvmStatic
    fun getAreaLocale(): String = getLocale().country

    @JvmStatic
    fun wrap(base: Context?): Context? {
        if (base == null) return null
        // The application wraps its context before onCreate gives AppContextHolder one; the
        // settings store then reads through this one.
        if (AppContextHolder.getContext() == null) EventBus.init(base)
        val locale = getLocale()
        // Also sets the process-wide default, so formatting through Locale.getDefault follows the
        // chosen language.
        Locale.setDefault(locale)
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale)
        return base.createConfigurationContext(config)
    }

    @JvmStatic
    fun wrapContext(base: Context?): Context? = wrap(base)
}
