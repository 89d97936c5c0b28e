/*
 * A bottom sheet that lists background-style options and lets the user confirm one. show() builds
 * the instance, and sets the options, the starting value and the callback before showing it.
 * initView copies the starting value into a working selection, applies theme colours and fills the
 * list. Each option tap changes the working selection and rebuilds every model so the highlight
 * moves. Confirm logs an analytics event, passes the working value to onConfirm and dismisses;
 * close dismisses without calling back.
 */
package com.talvetra.miraimind.message.msg.single

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.ItemAdapter
import app.analytics.SensorLogger
import app.binding2.ColorModeSelectDialogBinding
import app.common2.setSafeClickListener
import com.dd.base.dialog.NewBaseBottomSheetDialogFragment
import com.dd.base.theme.ThemeManager
import com.dd.base.theme.ThemeViews
import com.example.baselibrary.R
import com.talvetra.miraimind.message.bean.ChatSettingOption

class ColorModeSelectDialog : NewBaseBottomSheetDialogFragment<ColorModeSelectDialogBinding>() {

    /**
     * These are set by show() before the fragment is shown, and read when the view is initialised.
     */
    private var options: List<ChatSettingOption> = emptyList()
    private var selectedValue: String = "default"
    private var onConfirm: ((String) -> Unit)? = null
    /**
     * This is the working choice, changed by taps. It reaches onConfirm only when confirm is
     * pressed.
     */
    private var currentValue: String = "default"

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ColorModeSelectDialogBinding {
        return ColorModeSelectDialogBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // The working choice restarts from the value given to show() each time the view is built.
        currentValue = selectedValue
        applyTheme()
        binding.tvTitle.setText(com.talvetra.miraimind.R.string.background_style)

        val adapter = ItemAdapter()
        binding.rvOptions.layoutManager = LinearLayoutManager(requireContext())
        binding.rvOptions.adapter = adapter

        bindOptions(adapter)

        binding.btnConfirm.setSafeClickListener {
            // The chosen value is logged as the status before the callback runs.
            SensorLogger.logMc(mapOf("status" to currentValue), "background_select")
            onConfirm?.invoke(currentValue)
            dismiss()
        }

        // Closing drops the working choice and does not call onConfirm.
        binding.ivClose.setSafeClickListener {
            dismiss()
        }
    }

    override fun onViewReady() = Unit

    private fun applyTheme() {
        val context = requireContext()
        // R here is the base library's R, used for theme attributes. The app's own strings and
        // drawables are named by their full package.
        binding.llContent.setBackgroundColor(ThemeViews.resolveColorAttr(context, R.attr.colorDialogBg))
        binding.tvTitle.setTextColor(ThemeViews.resolveColorAttr(context, R.attr.colorDialogTitle))

        val isDarkTheme = ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DARK
        binding.ivClose.setImageResource(
            if (isDarkTheme) com.talvetra.miraimind.R.drawable.ic_dark_chat_model_select_close
            else com.talvetra.miraimind.R.drawable.ic_chat_model_select_close
        )
    }

    private fun bindOptions(adapter: ItemAdapter) {
        val context = requireContext()
        // An option is highlighted when its value equals currentValue. If no option matches, none
        // is highlighted, and options with the same value would all be highlighted.
        adapter.setModels(
            options.map { option ->
                ColorModeOptionCementModel(
                    option = option,
                    selected = option.value == currentValue,
                    backgroundColor = ThemeViews.resolveColorAttr(context, R.attr.colorDialogOptionBg),
                    textColor = ThemeViews.resolveColorAttr(context, R.attr.colorDialogOptionText),
                ) { value ->
                    currentValue = value
                    // Each model's selected flag is fixed, so the list is cleared and rebuilt from
                    // scratch to move the highlight.
                    adapter.clearModels()
                    bindOptions(adapter)
                }
            }
        )
    }

    companion object {
        const val TAG = "ColorModeSelectDialog"

        fun show(
            fragmentManager: FragmentManager,
            options: List<ChatSettingOption>,
            selectedValue: String,
            onConfirm: (String) -> Unit,
        ) {
            ColorModeSelectDialog().apply {
                this.options = options
                selectedValue.let { this.selectedValue = it }
                this.onConfirm = onConfirm
            }.show(fragmentManager, TAG)
        }
    }
}
