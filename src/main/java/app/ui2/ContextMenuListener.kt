/*
 * One callback per text-menu action; all three must be implemented.
 */
package app.ui2

/** Told of copy, cut and paste from a ContextMenuEditText's text menu. */
interface ContextMenuListener {
    fun onCopy()
    fun onCut()
    fun onPaste()
}
