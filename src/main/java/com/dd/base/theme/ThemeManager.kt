/*
 * Keeps the app's theme mode and three caller-supplied color values, and stores the mode in
 * KeyValueStore under a key that includes the current user id. getThemeMode returns the in-memory
 * override when setThemeMode has set one, and otherwise reads the stored name; every is* check and
 * getCurrentColor go through it. saveThemeMode and updateThemeByName write storage only, so a
 * non-null override keeps winning until it is set back to null.
 */
package com.dd.base.theme

import app.common2.getUserIdOrEmpty
import prefs.KeyValueStore

object ThemeManager {
    /**
     * All three colors stay 0 until setColors is called.
     */
    private var originalColor: Int = 0

    private var darkColor: Int = 0

    private var lightColor: Int = 0

    private const val THEME_MODE_KEY = "miraimind_theme_mode"
    enum class ThemeMode {
        ORIGINAL, DARK, LIGHT
    }

    @Volatile
    private var cachedThemeMode: ThemeMode? = null

    fun getThemeMode(): ThemeMode {
        val cached = cachedThemeMode
        if (cached != null) return cached

        // A missing value reads as ORIGINAL; a stored name that matches no constant, such as
        // "BLUE", falls to the catch below.
        val modeString = KeyValueStore.getString(getThemeKey(), ThemeMode.ORIGINAL.name)
        val themeMode = try {
            ThemeMode.valueOf(modeString.orEmpty())
        } catch (e: IllegalArgumentException) {
            // valueOf 抛出的是 IllegalArgumentException
            ThemeMode.ORIGINAL
        }

        return themeMode
    }

    fun getOriginalColor(): Int {
        return originalColor
    }


    fun getCurrentColor(): Int {
        return when (getThemeMode()) {
            ThemeMode.ORIGINAL -> originalColor
            ThemeMode.DARK -> darkColor
            ThemeMode.LIGHT -> lightColor
        }
    }

    fun setColors(original: Int, dark: Int, light: Int) {
        originalColor = original
        darkColor = dark
        lightColor = light
    }

    fun isDarkOrOriginal(): Boolean {
        return getThemeMode() == ThemeMode.DARK || getThemeMode() == ThemeMode.ORIGINAL
    }

    fun isDark(): Boolean {
        return getThemeMode() == ThemeMode.DARK
    }

    fun isLight(): Boolean {
        return getThemeMode() == ThemeMode.LIGHT
    }

    fun isOriginal(): Boolean {
        return getThemeMode() == ThemeMode.ORIGINAL
    }

    private fun getThemeKey(): String{
        // One key per user: for user id 42 the key is "miraimind_theme_mode_42".
        return THEME_MODE_KEY + "_" + getUserIdOrEmpty()
    }

    fun setThemeMode(themeMode: ThemeMode?) {
        cachedThemeMode = themeMode
    }

    fun saveThemeMode(mode: ThemeMode) {
        KeyValueStore.saveString(getThemeKey(), mode.name)
    }

    fun updateThemeByName(theme: String?): Boolean {
        // Only the exact strings "light" and "dark" match; null, "default" or any other text maps
        // to ORIGINAL, so getThemeName output maps back to the same mode. Returns true only when
        // the mode differed and was saved.
        val mode = when (theme) {
            "light" -> ThemeMode.LIGHT
            "dark" -> ThemeMode.DARK
            else -> ThemeMode.ORIGINAL
        }
        val changed = getThemeMode() != mode
        if (changed) {
            saveThemeMode(mode)
        }
        return changed
    }

    fun getThemeName(mode: ThemeMode = getThemeMode()): String {
        return when (mode) {
            ThemeMode.DARK -> "dark"
            ThemeMode.LIGHT -> "light"
            ThemeMode.ORIGINAL -> "default"
        }
    }
}
