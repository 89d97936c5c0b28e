/*
 * Hosts must show and dismiss the dialog; the default variant shows it with empty text.
 */
package app.util6

/** A screen that shows a progress dialog for the pages and bridges it hosts. */
interface ProgressDialogHost {
    fun showProgressDialog(content: String = "")

    fun dismissProgressDialog()

    fun showProgressDialogDefault() = showProgressDialog("")
}
