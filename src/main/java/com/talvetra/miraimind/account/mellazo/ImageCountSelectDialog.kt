/*
 * Shows a bottom sheet with a row of four numbered buttons built in code, with a stroke on the
 * button for the count passed to newInstance. newInstance stores that count in the fragment
 * arguments. setupViews reads it back before buildCountButtons runs, so the highlight uses the
 * caller's value. Tapping a button reports its number through onCountSelected and dismisses. The
 * close icon dismisses without reporting.
 */
package com.talvetra.miraimind.account.mellazo

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.ClickThrottle
import app.binding2.ImageCountSelectDialogBinding
import app.common2.appDpToPx
import app.common2.dismissSafely
import app.util7.ResourceUtils
import com.dd.base.dialog.BaseBottomSheetDialogFragment
import com.hjq.shape.layout.ShapeFrameLayout

class ImageCountSelectDialog : BaseBottomSheetDialogFragment<ImageCountSelectDialogBinding>() {
    var onCountSelected: ((Int) -> Unit)? = null
    private var selectedCount: Int = 1

    override fun onViewReady() {
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ImageCountSelectDialogBinding {
        return ImageCountSelectDialogBinding.inflate(inflater, parent, false)
    }

    override fun setupViews() {
        // Falls back to 1 when there are no arguments or the key is absent. A value outside 1..4
        // leaves every button unhighlighted.
        selectedCount = arguments?.getInt(ARG_SELECTED, 1) ?: 1
        binding.ivClose.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            dismissSafely()
        }
        buildCountButtons()
    }

    private fun buildCountButtons() {
        // 清除旧按钮
        binding.llCountContainer.removeAllViews()

        val screenW = ResourceUtils.getScreenWidth()
        // Covers 20dp of padding on each side of the row.
        val paddingHori = 20f.appDpToPx().toInt() * 2
        val gapPx = 10f.appDpToPx().toInt()
        // Leaves room for three gaps between four buttons and uses integer division. For example,
        // at 1080px width and density 3: (1080 - 120 - 90) / 4 = 217px, and the 2px remainder is
        // left over.
        val btnWidth = (screenW - paddingHori - gapPx * 3) / 4  // 4个按钮
        val btnHeight = 60f.appDpToPx().toInt()
        val radius = 20f.appDpToPx()
        val borderWidth = 3f.appDpToPx().toInt()

        for (i in 1..4) {
            val frame = ShapeFrameLayout(requireContext())
            val params = LinearLayout.LayoutParams(btnWidth, btnHeight)
            // Only buttons after the first get a leading margin, which matches the three gaps
            // subtracted above.
            if (i > 1) params.marginStart = gapPx
            frame.layoutParams = params

            val sdb = frame.shapeDrawableBuilder.apply {
                setRadius(radius)
                setSolidColor(0xFFFFFFFF.toInt())
                // Only the matching button gets the stroke. The others keep the plain white fill.
                if (i == selectedCount) {
                    setStrokeColor(Color.parseColor("#24B0FF"))
                    setStrokeSize(borderWidth)
                }
            }
            sdb.intoBackground()

            val tv = TextView(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                gravity = android.view.Gravity.CENTER
                text = i.toString()
                textSize = 16f
                setTextColor(Color.parseColor("#B2000000"))
                typeface = Typeface.DEFAULT_BOLD
            }
            frame.addView(tv)

            val finalI = i
            frame.setOnClickListener {
                if (ClickThrottle.isFastClick()) return@setOnClickListener
                // Reports the number on the tapped button (1 to 4). If no listener is set, the tap
                // only dismisses.
                onCountSelected?.invoke(finalI)
                dismissSafely()
            }

            binding.llCountContainer.addView(frame)
        }
    }

    companion object {
        private const val ARG_SELECTED = "arg_selected"

        fun newInstance(selected: Int): ImageCountSelectDialog {
            val dialog = ImageCountSelectDialog()
            val args = Bundle().apply { putInt(ARG_SELECTED, selected) }
            dialog.arguments = args
            return dialog
        }
    }
}
