/*
 * A builder for a file chooser. The setters return the picker so calls can be chained, and
 * callback() must come last because it walks the folder and shows the dialog. Ticks are checked
 * against a limit as they happen. Confirm hands the chosen files on as FileItems. Cancel, or
 * dismissing the dialog with back or outside, reports onCancel.
 */
package app.devtools

import android.app.Activity
import android.app.AlertDialog
import fileselector.ui.ToolbarStyle
import model.FileItem
import ui.callback.ListCallback
import java.io.File

/**
 * Picks files below a root folder: a dialog lists its files (selected up to maxCount, or one
 * when multiSelect is off) and hands the chosen ones to the callback; the style gives the confirm
 * button's text.
 */
class FilePicker private constructor(private val activity: Activity) {
    private var multiSelect = false
    private var maxCount = 1
    private var style: ToolbarStyle? = null
    /**
     * Defaults to the activity's private files folder.
     */
    private var rootPath: String = activity.filesDir.path

    fun multiSelect(value: Boolean) = apply { multiSelect = value }
    fun maxCount(value: Int) = apply { maxCount = value }
    fun style(value: ToolbarStyle) = apply { style = value }
    fun rootPath(value: String) = apply { rootPath = value }

    fun callback(callback: ListCallback) {
        // Walks every subfolder once, when the dialog opens, and lists files only, not folders.
        val files = File(rootPath).walkTopDown().filter { it.isFile }.toList()
        val chosen = linkedSetOf<Int>()
        // With multiSelect off the limit is 1 whatever maxCount says. With it on and maxCount 3, a
        // fourth tick is undone.
        val limit = if (multiSelect) maxCount else 1
        AlertDialog.Builder(activity)
            .setMultiChoiceItems(files.map { it.path.removePrefix(rootPath) }.toTypedArray(), null) { dialog, which, checked ->
                if (checked && chosen.size >= limit) {
                    (dialog as AlertDialog).listView.setItemChecked(which, false)
                } else if (checked) chosen.add(which) else chosen.remove(which)
            }
            .setPositiveButton(style?.confirmText ?: activity.getString(android.R.string.ok)) { _, _ ->
                callback.onResult(chosen.map { FileItem(files[it]) })
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback.onCancel() }
            .setOnCancelListener { callback.onCancel() }
            .show()
    }

    companion object {
        /**
         * The only way to get a picker, because the constructor is private.
         */
        @JvmStatic fun create(activity: Activity) = FilePicker(activity)
    }
}
