/*
 * Holds one action sheet entry: label, text colour, and tap handler.
 */
package app.chat.dialog

data class ActionSheetItem(
    val text: String,
    val textColor: String = "#000000",
    val onClick: () -> Unit
)
