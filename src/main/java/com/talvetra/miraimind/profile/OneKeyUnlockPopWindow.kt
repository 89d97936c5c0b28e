/*
 * A small tip popup shown next to an anchor view. The constructor inflates pop_unlock_one_key and
 * makes it the content view. The popup sizes itself to that content and closes on an outside
 * touch, on a tap on its content, or after a timer started by showAtAnchor. Callers create the
 * popup and then call showAtAnchor. That call measures the content, positions the popup and
 * schedules the automatic close.
 */
package com.talvetra.miraimind.profile

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.PopupWindow
import app.analytics.ClickThrottle
import app.binding2.PopUnlockOneKeyBinding
import app.util3.DensityUtils
import com.talvetra.miraimind.R

class OneKeyUnlockPopWindow(var context: Context) : PopupWindow(context) {

    var binding: PopUnlockOneKeyBinding? = null

    init {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        // A background drawable is set together with outside-touch and focus, which lets touches
        // outside the popup dismiss it on older Android versions as well.
        isOutsideTouchable = true
        isFocusable = true;
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        val inflater = LayoutInflater.from(context);
        binding = PopUnlockOneKeyBinding.bind(
            inflater.inflate(
                R.layout.pop_unlock_one_key,
                null,
                false
            )
        )
        binding?.root?.setOnClickListener {
            // A tap that ClickThrottle.isFastClick flags is ignored and leaves the popup open.
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            dismiss()
        }
        contentView = binding?.root
    }

    // Shows the popup above the anchor, right-aligned to it, and hides it after 4 seconds.
    fun showAtAnchor(anchorView: View) {
        val intArray = IntArray(2)
        anchorView.getLocationOnScreen(intArray)

        val anchorX = intArray[0]
        val anchorY = intArray[1]

        // The content has not been laid out yet, so it is measured with unspecified specs to get
        // its natural size before the offsets are computed.
        contentView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        val popWidth: Int = contentView.getMeasuredWidth()
        val popHeight: Int = contentView.getMeasuredHeight()
        // Example: an anchor at x=100 with width 200, a popup width of 150 and 20dp equal to 60px
        // give 100+200-150+60=210. The popup's right edge then lands at 360, which is 60px past
        // the anchor's right edge at 300.
        val xOffset: Int = anchorX + anchorView.width - popWidth + DensityUtils.dpToPx(20)
        val yOffset: Int = anchorY - popHeight
        showAtLocation(
            anchorView,
            Gravity.NO_GRAVITY,
            xOffset,
            yOffset
        );
        binding?.let {
            // The dismiss is posted on the root view with a delay of 4000 ms. It is not cancelled
            // if the popup is closed earlier by a tap or an outside touch.
            it.root.postDelayed(
                {
                    dismiss();
                },
                (4 * 1000).toLong()
            );
        }
    }

    companion object {
        const val hasShowedKey = "HAS_SHOWED";
    }


}
