/*
 * Notifies an optional listener when copy, cut or paste is chosen from the text context menu. It
 * always lets the base class carry out the action.
 */
package app.ui2

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class ContextMenuEditText: AppCompatEditText {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    /**
     * When this is null, menu actions are not reported.
     */
    var lisenter: ContextMenuListener? = null
    override fun onTextContextMenuItem(id: Int): Boolean {
        when (id) {
            android.R.id.copy -> {
                lisenter?.onCopy()
            }
            android.R.id.cut -> {
                lisenter?.onCut()
            }
            android.R.id.paste -> {
                lisenter?.onPaste()
            }
        }
        // The listener runs before the base class performs the action. Other menu ids pass
        // straight through.
        return super.onTextContextMenuItem(id)
    }
}
