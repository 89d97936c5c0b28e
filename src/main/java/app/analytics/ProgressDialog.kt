package app.analytics

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** Loading dialog of the base screens: a spinner over an optional message; it cannot be cancelled. */
class ProgressDialog(context: Context) : Dialog(context) {
    private val messageView = TextView(context)

    init {
        setCancelable(false)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            addView(messageView)
        })
    }

    fun showWithMessage(content: String) {
        updateMessage(content)
        if (!isShowing) show()
    }

    /** An empty message hides the text row. */
    fun updateMessage(content: String) {
        messageView.text = content
        messageView.visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
    }
}
