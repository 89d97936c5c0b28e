/*
 * Bottom-sheet dialog that edits one piece of text: the secondary constructor, reached through
 * show(), fills plain fields, and setupViews reads them to set the title, hint, length cap and
 * starting text. A tap on confirm reads the field's current text, passes it to call and dismisses.
 * maxLength drives both the input filter and the count label, and noLimit turns off the filter and
 * hides the label. setupViews checks call before touching any view.
 */
package com.talvetra.miraimind.account.mellazo

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import app.analytics.ClickThrottle
import app.analytics.KeyboardUtils
import app.binding2.MemoInputContentBinding
import app.common2.dismissSafely
import com.dd.base.dialog.BaseBottomSheetDialogFragment

/** 备忘输入弹窗: a page's text input, at most [maxLength] characters unless [noLimit]; confirm hands the text on. */
class MemoInputContentDialog() : BaseBottomSheetDialogFragment<MemoInputContentBinding>() {
    // Plain fields set by the constructor below: a dialog the system recreates has none of them and closes itself.
    var title = ""
    var content = ""
    var placeholder = ""
    /**
     * Used as the cap in the LengthFilter and as the denominator of the count label; with 20 and
     * five characters typed, the label reads 5/20.
     */
    var maxLength = 0
    var noLimit = false
    var call: ((String) -> Unit)? = null

    constructor(title: String, content: String, placeholder: String, maxLength: Int, noLimit: Boolean, call: (String) -> Unit) : this() {
        this.title = title; this.content = content; this.placeholder = placeholder
        this.maxLength = maxLength; this.noLimit = noLimit; this.call = call
    }

    companion object {
        /**
         * The tag given here is the one callers pass to findFragmentByTag to find the dialog
         * again.
         */
        fun show(fm: FragmentManager, title: String, content: String, placeholder: String, maxLength: Int, noLimit: Boolean, call: (String) -> Unit) =
            MemoInputContentDialog(title, content, placeholder, maxLength, noLimit, call).show(fm, "MemoInputContentDialog")
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): MemoInputContentBinding =
        MemoInputContentBinding.inflate(inflater, parent, false)

    override fun setupViews() {
        // Returns the result of dismissAllowingStateLoss, so none of the setup below runs when
        // call is null. Allowing state loss lets the dismiss go through even while state is being
        // restored.
        val call = call ?: return dismissAllowingStateLoss()
        binding.titleText.text = title
        binding.inputText.hint = placeholder
        // With noLimit no filter is set, so the input has no length cap.
        if (!noLimit) binding.inputText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        binding.countText.visibility = if (noLimit) View.GONE else View.VISIBLE
        // The listener is attached before setText, so the starting content also sets the count.
        // With noLimit the label still updates but stays hidden.
        binding.inputText.doAfterTextChanged { binding.countText.text = "${it?.length ?: 0}/$maxLength" }
        binding.inputText.setText(content)
        binding.confirmLayout.setOnClickListener {
            // Returns early when ClickThrottle reports a fast click, so a quick double tap does
            // not hand the text on twice.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // The text is read at tap time, so it is whatever is in the field, already capped by
            // the filter.
            call(binding.inputText.text.toString())
            dismissSafely()
        }
        binding.closeIcon.setOnClickListener { dismissSafely() }
        binding.shadeHolder.setOnClickListener { dismissSafely() }
        // Posted to the view's queue, so the keyboard request runs after setup returns. It is
        // skipped when bhHostActivity is null.
        binding.inputText.post { bhHostActivity?.let { KeyboardUtils.showKeyboard(binding.inputText, it) } }
    }
}
