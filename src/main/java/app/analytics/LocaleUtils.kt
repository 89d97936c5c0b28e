package app.analytics

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * The app's locale: the process default, which a language change sets. Screens and the
 * application wrap their base context with it, and requests and web pages read it.
 */
object LocaleUtils {
    @JvmStatic
    fun getLocale(): Locale = Locale.getDefault()

    /** The country (area) part of the app's locale. */
    @JvmStatic
    fun getAreaLocale(): String = getLocale().country

    /** A context whose resources use the app's locale; null stays null. */
    @JvmStatic
    fun wrapContext(context: Context?): Context? {
        if (context == null) return null
        val config = Configuration(context.resources.configuration)
        config.setLocale(getLocale())
        return context.createConfigurationContext(config)
    }

    @JvmStatic
    fun wrap(context: Context?): Context? = wrapContext(context)
}
