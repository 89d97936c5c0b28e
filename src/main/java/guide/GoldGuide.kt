package guide

import android.app.AlertDialog
import android.content.Context
import com.talvetra.miraimind.R

/**
 * The one-time guide shown before a first paid action (re-talk, speed up): it tells that the action
 * spends gold coins.
 */
object GoldGuide {
    @JvmStatic
    fun show(context: Context) {
        runCatching {
            AlertDialog.Builder(context)
                .setTitle(R.string.gold_guide_title)
                .setMessage(R.string.gold_guide_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}
