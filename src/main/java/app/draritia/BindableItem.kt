/*
 * Has no default behaviour, so each implementing row supplies both methods.
 */
package app.draritia

/** A form row holding an input that the screen asks about and clears focus from. */
interface BindableItem {
    fun hasFocus(): Boolean

    fun clearFocus()
}
