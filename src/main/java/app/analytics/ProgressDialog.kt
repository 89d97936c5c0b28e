/*
 * Built in code without a layout file: a centred vertical layout holding the spinner and the
 * message.
 */
package app.analytics

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The base screens' loading dialog: a spinner over an optional message. Touches outside don't
 * close it.
 */
class ProgressDialog(context: Context) : Dialog(context) {
    private val message = TextView(context)

    init {
        setCanceledOnTouchOutside(false)
        // 16 dp in pixels, for example 44 at density 2.75.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(message)
        })
    }

    /** Shows the dialog, or keeps it showing, with the given message (none when empty). */
    fun showWithMessage(content: String) {
        // The message is set before showing, so the dialog never appears with old text.
        updateMessage(content)
        if (!isShowing) show()
    }

    fun updateMessage(content: String) {
        message.text = content
        // Empty text hides the view, so the spinner sits alone.
        message.visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
    }
}
