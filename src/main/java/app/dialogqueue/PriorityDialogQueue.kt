/*
 * Keeps pending priority dialogs and hands them out one at a time. Each pick is the
 * highest-priority dialog whose scene rules pass matchesScenes for the screen currently on top.
 * pollNextAllowed removes the dialog it returns, so each queued dialog is returned at most once.
 * The id-based removals drop dialogs tied to a page.
 */
package app.dialogqueue

import com.google.gson.Gson
import com.talvetra.miraimind.dialogqueue.PriorityDialog
import app.log3.EventTracker
import app.params.EventParams

class PriorityDialogQueue {
    @JvmField
    val dialogs = mutableSetOf<PriorityDialog>()

    fun add(data: PriorityDialog) {
        dialogs.add(data)
    }

    fun addAll(list: List<PriorityDialog>) {
        dialogs.addAll(list)
    }

    fun clear() {
        dialogs.clear()
    }

    /**
     * This is a prefix match, so a pageId of "p1" also removes a dialog with id "p10".
     */
    fun removeByPageIdPrefix(pageId: String) {
        dialogs.removeAll(dialogs.filter { it.id.startsWith(pageId) }.toSet())
    }

    fun snapshot(): List<PriorityDialog> = dialogs.toMutableList()

    fun pollNextAllowed(): PriorityDialog? {
        val sorted = dialogs
            .filter { matchesScenes(it.disallowScenes, it.allowScenes) }
            .sortedWith(comparator = compareByDescending {
                it.priority
            })
        return if (sorted.isNotEmpty()) {
            val result = sorted.first()
            val removeSuccess = dialogs.remove(result)
            // If removal fails, the chosen dialog is logged as JSON and null is returned instead
            // of the dialog.
            if (removeSuccess) {
                result
            } else {
                EventTracker.newPerTracker("MiraiMind-basic").event("priority_dialog").message("remove fail").params(EventParams.ofJson(Gson().toJson(result))).commit()
                null
            }
        } else null
    }

    fun removeFirstByPageId(pageId: String) {
        val removeOption = dialogs.firstOrNull { it.id == pageId }
        removeOption?.let {
            dialogs.remove(it)
        }
    }
}
