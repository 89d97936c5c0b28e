/*
 * Combines a list of message segments into one editable text and returns the user's rewrite
 * through saveCall. Each segment becomes "@speaker: text", and segments are separated by a blank
 * line. While the sheet is open, a global layout listener measures the keyboard and feeds
 * updateMaxHeight so the input box shrinks above it. A text watcher cuts input to MAX_TEXT_LENGTH
 * and refreshes the submit button. Submit sends the trimmed text as a one-element list and
 * dismisses the sheet; blank text is never sent.
 */
package com.talvetra.miraimind.account.mellazo

import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import com.dd.base.dialog.BaseBottomSheetDialogFragment
import com.example.baselibrary.R
import com.talvetra.miraimind.message.msg.message.InnerMsgData
import com.talvetra.miraimind.message.msg.message.MergeMsgTypeEnum
import app.binding2.MergeRewriteInputBinding
import app.common2.dismissSafely
import app.common2.stringOrEmpty
import app.util7.ResourceUtils
import app.analytics.ClickThrottle
import app.analytics.InsetsUtils
import app.util3.DensityUtils
import app.analytics.KeyboardUtils

class MergeInputRewriteContentDialog(
    private val segList: List<InnerMsgData>,
    private val saveCall: (List<String>) -> Unit
) : BaseBottomSheetDialogFragment<MergeRewriteInputBinding>() {

    companion object {
        /**
         * MIN_INPUT_HEIGHT and BOTTOM_RESERVED_HEIGHT are dp values converted with dpToPx, while
         * MAX_TEXT_LENGTH counts characters.
         */
        const val MIN_INPUT_HEIGHT = 120
        const val BOTTOM_RESERVED_HEIGHT = 205
        const val MAX_TEXT_LENGTH = 3000
    }

    /**
     * Set while the watcher deletes excess text, so the change caused by that delete returns early
     * instead of re-entering the truncation.
     */
    private var isUpdatingText = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MergeRewriteInputBinding {
        return MergeRewriteInputBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        binding.ivClose.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            this.dismissSafely()
        }
        // A tap on the dimmed area outside the content closes the sheet.
        binding.root.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            this.dismissSafely()
        }
        // A null listener still makes the content area clickable, so taps inside it are consumed
        // and never reach root's dismiss listener.
        binding.contentRl.setOnClickListener(null)

        // Starts with no keyboard inset; the layout listener recomputes it once the keyboard
        // appears.
        updateMaxHeight(0)
        registerKeyboardListener()

        binding.etMergeInput.setText(buildInitialText())
        // Posted so focus and the keyboard are requested after the view is laid out.
        binding.etMergeInput.post {
            focusInput()
        }

        binding.etMergeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (isUpdatingText) return
                val editable = s ?: return
                // 超出长度上限时截断，标记位避免重复触发
                if (editable.length > MAX_TEXT_LENGTH) {
                    isUpdatingText = true
                    // For example, a paste that reaches 3050 characters removes indices 3000 to
                    // 3050, leaving exactly 3000.
                    editable.delete(MAX_TEXT_LENGTH, editable.length)
                    isUpdatingText = false
                }
                updateSubmitButton()
            }
        })
        binding.tvBracket.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            val input = binding.etMergeInput
            val start = input.selectionStart
            input.text?.insert(start, "()")
            // Puts the cursor between the inserted parentheses; coerceAtMost keeps it within the
            // text length.
            val nextPosition = (start + 1).coerceAtMost(input.text?.length ?: 0)
            input.setSelection(nextPosition)
        }

        updateSubmitButton()

        binding.tvSubmit.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // Trimming means whitespace-only input is ignored, which matches the disabled state
            // from updateSubmitButton.
            val content = binding.etMergeInput.text?.toString()?.trim().orEmpty()
            if (content.isNotBlank()) {
                saveCall(listOf(content))
                this.dismissSafely()
            }
        }
    }

    override fun isDraggable(): Boolean? = false


    fun buildInitialText(): String {
        // Segments "A" with "hi" and a narration "ok" give "@A: hi\n\n@<narrator>: ok".
        return segList.joinToString("\n\n") { msg -> formatSegment(msg) }
    }

    private fun formatSegment(seg: InnerMsgData): CharSequence {
        val speakerTag = speakerPrefix(seg)
        // A null text still produces the speaker prefix followed by nothing.
        val content = seg.text ?: ""
        val withMentions = content
        return speakerTag + withMentions
    }

    fun updateMaxHeight(keyboardBottomInset: Int) {
        val screenH = ResourceUtils.getScreenHeight()
        val statusBarH = InsetsUtils.getStatusBarHeight(requireContext())

        // With a 2400px screen, an 80px status bar, a 900px keyboard, and 205dp equal to 410px,
        // the result is 1010px; a 120dp (240px) floor applies when space is tight.
        val availableH = screenH - statusBarH - keyboardBottomInset - DensityUtils.dpToPx(
            BOTTOM_RESERVED_HEIGHT
        )

        binding.etMergeInput.maxHeight = maxOf(availableH, DensityUtils.dpToPx(MIN_INPUT_HEIGHT))
    }

    /**
     * 延迟执行 dismiss
     */
    private fun dismissDelayed() {
        super.dismiss()
    }

    /**
     * The keyboard is hidden right away, and the real dismiss runs on a later frame through the
     * posted call.
     */
    override fun dismiss() {
        binding.root.post { dismissDelayed() }

        KeyboardUtils.hideKeyboard(binding.root)
    }

    /**
     * 输入框请求焦点、光标移到末尾并显示键盘。
     */
    private fun focusInput() {
        binding.etMergeInput.requestFocus()
        // 把光标放到末尾
        binding.etMergeInput.setSelection(binding.etMergeInput.text?.length ?: 0)
        showKeyboard(binding.etMergeInput)
    }

    fun registerKeyboardListener() {
        // Does nothing if the dialog window does not exist yet.
        val decorView = dialog?.window?.decorView ?: return

        decorView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            decorView.getWindowVisibleDisplayFrame(rect)
            // 当前可视区底部的 Y 坐标
            val visibleBottom = rect.bottom

            val screenHeight = decorView.height

            // 键盘高度 = decorView 高度 - 可视底部
            val keyboardHeight = screenHeight - visibleBottom

            // 至少按导航栏高度计算
            val navHeight = InsetsUtils.getNavigationBarHeight(requireContext())
            // When the keyboard is hidden, the gap is at most the navigation bar, so the
            // navigation bar height is reserved instead.
            val realKeyboard = when {
                keyboardHeight > navHeight -> keyboardHeight
                else -> navHeight
            }

            updateMaxHeight(realKeyboard)
        }
    }

    private fun showKeyboard(text: EditText) {
        // The keyboard is shown only when a host activity is available.
        bhHostActivity?.let { act ->
            KeyboardUtils.showKeyboard(text, act)
        }
    }

    /**
     * 角色前缀
     */
    fun speakerPrefix(data: InnerMsgData): String {
        // Narration segments use the localized narrator name instead of a nickname.
        if (data.segType == MergeMsgTypeEnum.NARRATION.code) {
            return "@" + ResourceUtils.getString(com.talvetra.miraimind.R.string.narrator) + ": "
        }
        // A missing nickname yields the prefix "@: ".
        return "@" + data.nickName.stringOrEmpty() + ": "
    }

    private fun updateSubmitButton(): Unit {
        // Text that is empty after trimming disables submit, and the button becomes unclickable
        // and greyed.
        val content = binding.etMergeInput.text?.toString().orEmpty().trim()
        val enabled = content.isNotEmpty()
        if (enabled) {
            binding.tvSubmit.isClickable = true
            binding.submitFl.setBackgroundResource(R.drawable.iv_bg_gradient_btn)
            binding.tvSubmit.setTextColor(Color.parseColor("#000000"))
        } else {
            binding.tvSubmit.isClickable = false
            binding.submitFl.setBackgroundResource(com.talvetra.miraimind.R.drawable.shape_gray_32dp)
            binding.tvSubmit.setTextColor(Color.parseColor("#33000000"))
        }
    }
}
