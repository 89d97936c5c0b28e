/*
 * Builds one ViewRewriteInputBinding row per text and gathers their EditTexts in inputs. Submit
 * trims every field and passes the values to the callback for the mode, then closes the sheet. The
 * callbacks and texts arrive through the constructor rather than arguments.
 */
package com.talvetra.miraimind.account.mellazo

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isVisible
import app.binding2.RewriteInputContentBinding
import app.binding2.ViewRewriteInputBinding
import app.common2.dismissSafely
import com.dd.base.dialog.BaseBottomSheetDialogFragment

/**
 * Bottom-sheet editor for rewriting a reply: dialogType 1 edits originContent in one field and
 * hands it to rewriteClick; dialogType 2 gives one field per text of markdownContent and hands the
 * edited list to rewriteReplyListener.
 */
class InputRewriteContentDialog(
    private val originContent: String,
    private val rewriteClick: (String) -> Unit,
    private val dialogType: Int = 1,
    private val markdownContent: List<String>? = null,
    private val rewriteReplyListener: ((List<String>) -> Unit)? = null
) : BaseBottomSheetDialogFragment<RewriteInputContentBinding>() {

    /**
     * Fields are added in text order, so the edited list lines up index by index with
     * markdownContent.
     */
    private val inputs = mutableListOf<EditText>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RewriteInputContentBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // Any dialogType other than 2 is treated as single.
        val multi = dialogType == 2
        binding.normalLl.isVisible = !multi
        binding.multiLl.isVisible = multi
        val parent = if (multi) binding.multiLl else binding.normalLl
        (if (multi) markdownContent.orEmpty() else listOf(originContent)).forEach { text ->
            val item = ViewRewriteInputBinding.inflate(layoutInflater, parent, true)
            item.etInput.setText(text)
            inputs.add(item.etInput)
        }
        binding.ivClose.setOnClickListener { dismissSafely() }
        binding.tvSubmit.setOnClickListener {
            val edited = inputs.map { it.text.toString().trim() }
            // Single mode passes only the first, trimmed field.
            if (multi) rewriteReplyListener?.invoke(edited) else rewriteClick(edited.first())
            dismissSafely()
        }
    }
}
