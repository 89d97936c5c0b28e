/*
 * Compound input view that inflates its layout into itself and wraps one EditText capped at 3000
 * characters. bindContent fills the text and keeps hasText in sync through a TextWatcher that also
 * calls afterChanged. It then moves the cursor to the end and posts the optional callback;
 * getInputContent reads back the trimmed text.
 */
package view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import app.binding2.ViewRewriteInputBinding
import app.common2.intOrDefault
import com.dd.base.weight.FixAspectRatioLinearLayout
import com.talvetra.miraimind.R

class RewriteInputView : FixAspectRatioLinearLayout {
    private var binding: ViewRewriteInputBinding? = null

    var hasText = false

    fun getInputContent(): String {
        // Returns an empty string when the binding was never created, and the text without
        // surrounding whitespace otherwise.
        return (binding?.etInput?.text ?: "").trim().toString()
    }

    constructor(context: Context?) : super(context) {
        inflateBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context?) {
        // With a null context nothing is inflated and binding stays null, so every later binding
        // access does nothing.
        if (context == null) {
            return
        }
        // inflate with a root attaches the layout to this view and returns this view, which bind
        // then searches for the children.
        binding = ViewRewriteInputBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_rewrite_input, this)
        )
    }

    fun bindContent(
        aiContent: String,
        afterChanged: () -> Unit,
        callback: ((EditText) -> Unit)? = null
    ) {

        var content = aiContent
        // Longer text is cut to its first 3000 chars; for example, 3500 chars keeps indexes 0 to
        // 2999, matching the LengthFilter below.
        if (aiContent.length > 3000) {
            content = aiContent.substring(0, 3000)
        }

        binding?.etInput?.filters = arrayOf(InputFilter.LengthFilter(3000))
        // The watcher is added before setText, so binding content runs afterChanged once; each
        // bindContent call adds one more watcher.
        binding?.etInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Empty or whitespace-only text, such as three spaces, counts as no text.
                if (intOrDefault(editable?.length) == 0 || TextUtils.isEmpty(java.lang.String.valueOf(
                        editable?.trim()))) {
                    hasText = false
                } else {
                    hasText = true
                }
                afterChanged()
            }

        })
        binding?.etInput?.setText(content)
        try {
            binding?.etInput?.setSelection(binding?.etInput?.text?.length ?: 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Posting defers the callback to the view's message queue, so it runs after this method
        // has returned.
        binding?.etInput?.let { etInput ->
            etInput.post {
                invokeCallback(callback, etInput)
            }
        }
    }

    private fun invokeCallback(callback: ((EditText) -> Unit)?, etInput: EditText) {
        if (callback != null) {
            callback.invoke(etInput)
        }
    }
}
