/*
 * Shows a one-button dialog with the ranking rules' title and text from resources; the OK button
 * has a null listener, so it only closes the dialog.
 */
package app.rule

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.talvetra.miraimind.R

/** The rules of the rankings, opened from the ranking list's footer. */
object RankingRuleDialog {
    fun show(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(R.string.ranking_rule_title)
            .setMessage(R.string.ranking_rule_content)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
