/*
 * Copies text to the clipboard through the app context, with an empty label. Nothing happens when
 * there is no context or no clipboard service.
 */
package app.common4

import android.content.ClipData
import android.content.ClipboardManager
import app.diagnostics.AppContextHolder

/** Puts text on the system clipboard. */
object ClipboardUtils {
    @JvmStatic
    fun copyText(text: CharSequence?) {
        AppContextHolder.getContext()?.getSystemService(ClipboardManager::class.java)
            ?.setPrimaryClip(ClipData.newPlainText("", text))
    }
}
