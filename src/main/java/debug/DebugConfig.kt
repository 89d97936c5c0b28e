/*
 * Declares one string setting, stored under key show_test_menu, whose field and preference
 * defaults are both "1".
 */
package debug

import config.RemoteConfigEntry
import app.prefs.PrefField

@RemoteConfigEntry
object DebugConfig {
    @field:PrefField(key = "show_test_menu", mark = "3", defValue = "1", isSysValue = true)
    var showTestMenu = "1"
}
