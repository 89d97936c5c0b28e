/*
 * Plain value holder pairing a title with a color string and a display type string, with equality,
 * hashing and copy supplied by the data class.
 */
package app.widget

data class BottomSheetActionItem(val title: String, val color: String, val displayType: String)
