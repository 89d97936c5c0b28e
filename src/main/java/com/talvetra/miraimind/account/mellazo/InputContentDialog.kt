/*
 * Shows a bottom sheet for entering a short line of text, using the title, hint and length cap
 * given to the constructor. Confirming passes the trimmed text to call and then dismisses. Tapping
 * the shade only dismisses. The keyboard is raised once the input is laid out. The dismiss
 * override hides the keyboard right away and defers the real dismissal to the root view's message
 * queue.
 */
package com.talvetra.miraimind.account.mellazo

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.ClickThrottle
import app.binding2.DialogInputContentBinding
import app.common2.dismissSafely
import app.analytics.KeyboardUtils
import com.dd.base.dialog.BaseBottomSheetDialogFragment

/** 输入内容弹窗 */
class InputContentDialog(
    val title: String,
    val hint: String,
    val maxLength: Int = 10,
    val call: (String) -> Unit
) : BaseBottomSheetDialogFragment<DialogInputContentBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DialogInputContentBinding {
        return DialogInputContentBinding.inflate(inflater, parent, false)
    }

    override fun dismiss() {
        binding.root.post {
            super.dismiss()
        }
        KeyboardUtils.hideKeyboard(binding.root)
    }

    override fun setupViews() {
        binding.title.text = title
        binding.input.hint = hint
        // The cap counts raw characters, including spaces. With maxLength 10, a padded entry can
        // trim to fewer characters.
        binding.input.filters = arrayOf(InputFilter.LengthFilter(maxLength))

        binding.sureButton.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            call(binding.input.text.toString().trim())
            dismissSafely()
        }
        binding.shadeHolder.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            dismissSafely()
        }

        // 控制确认按钮显隐：输入≥2字符时显示
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Counts characters after trimming. For example, " a " gives 1 and keeps the
                // button hidden, while "ab" gives 2 and shows it.
                val len = s?.toString()?.trim()?.length ?: 0
                binding.sureButton.visibility = if (len >= 2) View.VISIBLE else View.GONE
            }
        })

        // 弹出键盘
        binding.input.post {
            // Posting waits until the input is attached. If bhHostActivity is null, no keyboard is
            // shown.
            bhHostActivity?.let { KeyboardUtils.showKeyboard(binding.input, it) }
        }
    }
}
