/*
 * Shows a clickable title that opens a dropdown list of string options. `setOptions` stores the
 * options, the initial title and the selection callback, and `applyConfig` stores a
 * `SpinnerConfig` and styles the title. A click on the root calls `showPopup`, which flips the
 * arrow icon, builds a new `SpinnerPopupWindow` and anchors it under the view. Picking an item
 * only forwards it to the callback; the title text changes only through `setOptions` or
 * `setTitle`.
 */
package com.dd.base.weight.spinner

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.PopupTitleViewBinding
import app.common2.setSafeClickListener
import com.example.baselibrary.R
import spinner.SpinnerConfig
import spinner.SpinnerPopupWindow

class PopupTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with no parent and attached in `init` through `addView`.
     */
    private val binding: PopupTitleViewBinding = PopupTitleViewBinding.inflate(LayoutInflater.from(context), null, false)

        private var textList: List<String>? = null
    private var selectTextInvoke: ((String) -> Unit)? = null
    private var config: SpinnerConfig = SpinnerConfig()
    private var popupWindow: SpinnerPopupWindow? = null

    init {
        addView(binding.root)
        binding.root.setSafeClickListener { view: View ->
            showPopup()
        }
    }

    fun applyConfig(config: SpinnerConfig) {
        this.config = config

        // The single-argument `setTextSize` reads the value as sp.
        binding.tvTitle.setTextSize(config.titleTextSizeSp)
        binding.tvTitle.setTypeface(if (config.titleIsBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        binding.tvTitle.setTextColor(config.titleTextColor)
    }

    fun setOptions(defaultSelectText: String, textList: List<String>, selectTextInvoke: (String) -> Unit) {
        binding.tvTitle.text = defaultSelectText
        this.textList = textList
        this.selectTextInvoke = selectTextInvoke
    }

    fun showPopup() {
        // With null or empty options a click does nothing and the arrow keeps its down icon.
        if (textList.isNullOrEmpty()) return

        // A resource id of 0 means the config gives none, so the bundled arrows are used.
        val upRes = if (config.arrowUpRes != 0) config.arrowUpRes else R.drawable.ic_creator_arrow_up
        val downRes = if (config.arrowDownRes != 0) config.arrowDownRes else R.drawable.ic_creator_arrow_down

        // Arrow points up while the popup is shown
        binding.ivArrow.setImageResource(upRes)

        // A fresh window is built on every show, so options or config changed since the last show
        // take effect. The current title text is handed to it along with the list.
        popupWindow = SpinnerPopupWindow(context, textList ?: emptyList(), binding.tvTitle.text.toString(), config) { item ->
            selectTextInvoke?.invoke(item)
        }

        popupWindow?.setOnDismissListener { binding.ivArrow.setImageResource(downRes) }

        if (config.alignRight) {
            // The content has not been laid out yet, so it is measured unconstrained to get its
            // natural width.
            val popupContentWidth = popupWindow?.let { pw ->
                pw.contentView?.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                pw.contentView?.measuredWidth ?: 0
            } ?: 0

            val anchorWidth = this.width
            // Worked case: view width 300, popup width 120 gives xOff 180, so the popup's right
            // edge meets the view's. A popup wider than the view gives a negative offset.
            // `config.xOff` is not used in this branch.
            val xOff = anchorWidth - popupContentWidth
            popupWindow?.showAsDropDown(this, xOff, config.yOff)
        } else {
            // Anchored to the title text rather than the whole view, shifted by the configured
            // offsets.
            popupWindow?.showAsDropDown(binding.tvTitle, config.xOff, config.yOff)
        }
    }

    fun getTitle(): String {
        return binding.tvTitle.text.toString()
    }

    /**
     * The next `showPopup` passes this text to the popup as the current title.
     */
    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }
}
