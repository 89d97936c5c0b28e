/*
 * Shows a wrap-content, focusable popup holding the image-generation tip layout over a transparent
 * background. A tap outside or on its container closes it, and rapid repeat taps on the container
 * are ignored.
 */
package app.jalvonex

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.analytics.ClickThrottle
import app.binding2.PopImageGenerateTipBinding
import com.talvetra.miraimind.R

class ImageGenerateTipPop(var context: Context) : PopupWindow(context)  {

    var binding: PopImageGenerateTipBinding? = null

    init {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The layout is inflated with no parent, so its root layout params are not resolved
        // against a container.
        binding = PopImageGenerateTipBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.pop_image_generate_tip, null, false
            )
        )

        binding?.container?.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            dismiss()
        }
        contentView = binding?.root
    }

    /**
     * This adds nothing and only calls PopupWindow's own drop-down placement with the same
     * offsets.
     */
    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
    }
}
