/*
 * Shows a bottom sheet with a title, an input field and a save button, and passes the entered text
 * back through a caller-supplied callback. The companion show() sets title, text, hint, label and
 * callback on a new instance before showing it, and setupViews later copies these values into the
 * views, so they must be set before the views are set up. A text watcher keeps the save button's
 * look in step with whether the input is empty. An insets listener lifts the content above the
 * keyboard.
 */
package com.talvetra.miraimind.common

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import app.common2.dismissSafely
import app.common2.setSafeClickListener
import app.common2.showDialogSafely
import com.dd.base.dialog.BaseBottomSheetDialogFragment
import com.example.baselibrary.R
import app.analytics.KeyboardUtils
import app.binding2.CommonInputDialogBinding

class CommonInputDialog : BaseBottomSheetDialogFragment<CommonInputDialogBinding>() {
    
    /**
     * Receives the input text when save is tapped with non-empty input; if null, save only closes
     * the sheet.
     */
    private var saveListener: ((String) -> Unit)? = null

    private var title = ""
    private var text = ""
    private var hint = ""
    private var saveText = ""

    companion object {

        fun show(
            fm: FragmentManager,
            text: String,
            title: String,
            hint: String,
            saveText: String,
            saveListener: (String) -> Unit
        ) {
            CommonInputDialog().apply {
                this.title = title
                this.text = text
                this.hint = hint
                this.saveText = saveText
                this.saveListener = saveListener
            }.showDialogSafely(fm, "CommonInputDialog")

        }

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CommonInputDialogBinding {
        return CommonInputDialogBinding.inflate(inflater)
    }

    override fun setupViews() {
        binding.tvTitle.text = title
        binding.tvSave.text = saveText
        binding.ivClose.setSafeClickListener { dismissDialog() }
        // Swallows clicks on the content area
        binding.clContent.setSafeClickListener { }
        binding.vTop.setSafeClickListener { dismissDialog() }
        binding.flSave.setSafeClickListener { 

            // Empty input makes save do nothing, so the listener never receives an empty string.
            if ("${binding.etInput.text}".isNotEmpty()) {
                saveListener?.invoke("${binding.etInput.text}")
                dismissDialog()
            }

        }

        // The watcher is added before the initial setText below, so it styles the save button for
        // the starting text too.
        setupInputListeners()
        setupInsetsListener()


        binding.etInput.setText(text)
        binding.etInput.requestFocus()

    }

    private fun dismissDialog() {
        // Dismissal can run before the binding exists; in that case there is no input view whose
        // keyboard could be hidden.
        if (isBindingInitialized) {
            KeyboardUtils.hideKeyboard(binding.etInput)
        }
        dismissSafely()
    }

    private fun setupInputListeners() {
        binding.etInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A lone space typed into an empty field is cleared; that setText runs this
                // watcher again with empty text, which then takes the empty-input branch.
                if(binding.etInput.text.length == 1 && binding.etInput.text.toString() == " "){
                    binding.etInput.setText("")
                }else if(binding.etInput.text.toString().isEmpty()){
                    binding.flSave.setBackgroundColor(Color.parseColor("#0D000000"))
                    binding.tvSave.setTextColor(Color.parseColor("#33000000"))
                }else{
                    binding.flSave.setBackgroundResource(R.drawable.iv_bg_gradient_btn)
                    binding.tvSave.setTextColor(Color.parseColor("#000000"))
                }
            }
        })
        binding.ivClose.setSafeClickListener { dismissDialog() }

    }

    private fun setupInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val clContent = binding.clContent
            val layoutParams = clContent.layoutParams as ViewGroup.MarginLayoutParams
            // For example, a keyboard inset of 800 px gives the content an 800 px bottom margin;
            // with the keyboard hidden the margin returns to 0.
            layoutParams.bottomMargin = if (isKeyboardVisible) {
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            } else {
                0
            }
            // Reassigning the layout params makes the changed margin take effect in the next
            // layout.
            clContent.layoutParams = layoutParams
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }
}
