/*
 * Hosts a full-screen comment input that opens the soft keyboard by itself and closes by posting a
 * SendComment event on the default EventBus. init reads the extras written by start, configures
 * the EditText and then polls until the IME shows. Once keyboardShown is true, the keyboard
 * disappearing, seen through the root insets callback, submits the comment, and tapping outside
 * the panel submits directly. sendAction stays "cancel" unless Enter is released on non-empty
 * text, which marks it "confirm".
 */
package com.talvetra.miraimind.comment

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.binding2.CommonCommentActivityBinding
import app.common2.appDpToPx
import app.common2.orEmptyString
import app.common2.setSafeClickListener
import app.common2.stringOrDefault
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.event.SendComment
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics.KeyboardUtils
import org.greenrobot.eventbus.EventBus
import ui.view2.setMaxLength

class CommonCommentActivity : BaseActivity<CommonCommentActivityBinding>() {
    /**
     * Gates the auto-submit in updatePanelMargin. It turns true after 800 ms or once polling sees
     * the IME, so the keyboard being hidden at startup does not close the screen at once.
     */
    private var keyboardShown = false
    var content = ""
    var placeholder = ""
    var maxLength = 200
    /**
     * Overwritten in init from the "from" extra; the timestamp is only the fallback when that
     * extra is missing.
     */
    var source = System.currentTimeMillis().toString()
    var sendAction = "cancel"

    companion object {
        const val KEY_CONTENT = "content"
        const val KEY_PLACEHOLDER = "placeholder"
        const val KEY_MAX_COUNT = "maxCount"
        const val KEY_FROM = "from"

        fun start(
            context: Context,
            content: String,
            placeholder: String,
            maxCount: Int,
            from: String,
        ) {
            val intent = Intent(context, CommonCommentActivity::class.java)
            intent.putExtra(KEY_CONTENT, content)
            intent.putExtra(KEY_PLACEHOLDER, placeholder)
            intent.putExtra(KEY_MAX_COUNT, maxCount)
            intent.putExtra(KEY_FROM, from)
            context.startActivity(intent)
        }
    }

    override fun createBinding(inflater: LayoutInflater): CommonCommentActivityBinding {
        return CommonCommentActivityBinding.inflate(inflater)
    }

    override fun init() {
        content = intent.getStringExtra(KEY_CONTENT).orEmptyString()
        placeholder = intent.getStringExtra(KEY_PLACEHOLDER).orEmptyString()
        maxLength = intent.getIntExtra(KEY_MAX_COUNT, 200)
        source = intent.getStringExtra(KEY_FROM).stringOrDefault(System.currentTimeMillis().toString())
        setupEditText()
        // Fallback for when polling never sees the IME, for example when the root insets stay
        // null.
        binding.comment.postDelayed({ keyboardShown = true }, 800L)
        startKeyboardPolling()
    }

    private fun setupEditText() {
        binding.comment.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
        binding.comment.isSingleLine = false
        binding.comment.setMaxLength(maxLength)
        binding.comment.hint = placeholder
        binding.comment.setText(content)
        // If the max length limit shortens the text, content.length can exceed it and setSelection
        // would throw; the failure is ignored.
        runCatching {
            binding.comment.setSelection(content.length)
        }
        binding.comment.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // Empty text leaves sendAction as "cancel". Hiding the keyboard here lets the
                // insets callback do the submit.
                if (binding.comment.text.toString().isNotEmpty()) {
                    sendAction = "confirm"
                    KeyboardUtils.hideKeyboard(binding.comment)
                }
                return@setOnKeyListener true
            }
            false
        }
        setupListeners()
    }

    private fun setupListeners() {
        binding.root.setSafeClickListener {
            KeyboardUtils.hideKeyboard(binding.comment)
            submitComment()
        }
        // Absorbs taps inside the panel so they do not reach the root listener that submits.
        binding.panelRoot.setSafeClickListener { /* consume */ }
        binding.comment.addTextChangedListener(object : TextWatcher {
            val minHeight = appDpToPx(48f).toInt()
            val maxHeight = appDpToPx(102f).toInt()

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Sizes the box to its text plus padding, clamped to 48–102 dp. For example, at 2 px
            // per dp a 220 px result becomes 204. layout can be null before the first layout pass;
            // the catch then leaves the height unchanged.
            override fun afterTextChanged(s: Editable?) {
                try {
                    binding.comment.setHeight(
                        max(
                            minHeight,
                            min(
                                binding.comment.layout.height +
                                    binding.comment.paddingTop +
                                    binding.comment.paddingBottom,
                                maxHeight
                            )
                        )
                    )
                } catch (e: Exception) {
                }
            }
        })
    }

    private fun submitComment() {
        // Both the root tap and the insets callback can call this, so a second call after finish()
        // is ignored.
        if (isFinishing) {
            return
        }
        binding.panelRoot.isGone = true
        EventBus.getDefault().post(SendComment(binding.comment.text.toString(), source, sendAction))
        finish()
    }

    // Keeps requesting the keyboard until the IME is visible.
    private fun startKeyboardPolling() {
        // Checks every 50 ms on the main thread. Null insets make the comparison below false, so
        // the loop stops without setting keyboardShown.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(50)
            var shouldContinue = true
            while (shouldContinue) {
                withContext(Dispatchers.Main) {
                    val insets = ViewCompat.getRootWindowInsets(binding.root)
                    if (insets?.isVisible(WindowInsetsCompat.Type.ime()) == false) {
                        KeyboardUtils.showKeyboard(binding.comment, this@CommonCommentActivity)
                    } else {
                        if (insets != null) {
                            keyboardShown = true
                        }
                        shouldContinue = false
                    }
                }
                if (shouldContinue) {
                    delay(50)
                }
            }
        }
    }

    override fun applyRootInsets(
        rootView: View,
        applyTop: Boolean,
        applyBottom: Boolean,
        onInsetsConsumed: ((WindowInsetsCompat) -> Unit)?,
    ) {
        // Ignores the caller's flags: only the bottom is applied, and every inset change
        // repositions the panel.
        super.applyRootInsets(rootView, applyTop = false, applyBottom = true) {
            updatePanelMargin()
        }
    }

    private fun updatePanelMargin() {
        val insets = ViewCompat.getRootWindowInsets(binding.root) ?: return
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom.coerceAtLeast(0)
        val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom.coerceAtLeast(0)
        // Submits only after the keyboard has been shown once and is now hidden.
        if (!insets.isVisible(WindowInsetsCompat.Type.ime()) && keyboardShown) {
            submitComment()
        }
        binding.panelRoot.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Lifts the panel above the keyboard without counting the navigation bar. For example,
            // an IME inset of 900 px with a 120 px bar gives a margin of 780.
            bottomMargin = imeBottom - navBottom
        }
    }
}
