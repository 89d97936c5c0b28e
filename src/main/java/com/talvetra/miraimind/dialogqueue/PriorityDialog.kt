/*
 * Describes one queued dialog with a priority, an action and scene allow and deny lists.
 */
package com.talvetra.miraimind.dialogqueue

import androidx.annotation.Keep

@Keep
data class PriorityDialog(
    val priority: Int,
    val id: String,
    var action: String,
    val allowScenes: List<String>?,
    val disallowScenes: List<String>?
) {
    /**
     * Compares only id, so a set keeps one entry per id.
     */
    override fun equals(other: Any?): Boolean =
        other is PriorityDialog && this.id == other.id
    override fun hashCode(): Int = id.hashCode()
}
