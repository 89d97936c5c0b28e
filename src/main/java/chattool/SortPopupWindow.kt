/*
 * Shows a drop-down of the latest and trend sort options, colours the one that matches type, and
 * calls onApply with the new sort's literal when the other option is tapped. The constructor
 * builds the content view once; each showAsDropDown re-colours and re-binds both options against
 * the current type. Every tap passes through ClickThrottle first, and a tap it reports as fast
 * does nothing.
 */
package chattool

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.analytics.ClickThrottle
import app.ui.res.UiUtils
import app.binding2.PopResortBinding
import com.talvetra.miraimind.R

/**
 * Sort popup with two options; the callback runs only when the user picks the option other than
 * the current type.
 */
class SortPopupWindow(var context: Context?, var type:String, val onApply: (String) -> Unit) : PopupWindow(context) {
    /**
     * The callback gets these fixed literals, while `type` is compared against localized strings.
     */
    private val latestText = "Latest"
    private val trendText = "Trend"

    /**
     * Set once in init and nullable, so every use goes through safe calls.
     */
    private var binding: app.binding2.PopResortBinding?=null
    init {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        // Outside-touchable and focusable, so a tap outside the popup or the back key dismisses
        // it.
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the root's own layout params are not applied and the
        // popup's wrap-content size governs.
        binding = PopResortBinding.bind(inflater.inflate(R.layout.pop_resort_layout, null, false))
        // A tap on the popup root outside the two options also dismisses it.
        binding?.root?.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            dismiss()
        }
        contentView = binding?.root
    }

    private fun setupClickListeners() {
        // If type matches neither string, both options keep their layout colours.
        if (TextUtils.equals(UiUtils.getString(R.string.latest),type)){
            highlightOption(binding?.latest, binding?.trend)
        }else if(TextUtils.equals(UiUtils.getString(R.string.trend),type)){
            highlightOption(binding?.trend, binding?.latest)
        }
        // These listeners are replaced rather than stacked on each show, since a view keeps only
        // its last click listener.
        binding?.latest?.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // Picking the option that is already active only dismisses. If `type` matches neither
            // string, no option ever calls back.
            if (TextUtils.equals(UiUtils.getString(R.string.trend),type)){
                onApply.invoke(latestText)
            }
            dismiss()
        }

        binding?.trend?.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            if (TextUtils.equals(UiUtils.getString(R.string.latest),type)){
                onApply.invoke(trendText)
            }
            dismiss()
        }
    }

    private fun highlightOption(highlighted: TextView?, normal: TextView?) {
        highlighted?.setTextColor(android.graphics.Color.parseColor("#3591FF"))
        normal?.setTextColor(android.graphics.Color.parseColor("#66000000"))
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
        // Highlight and listeners are set on every show so they follow the current `type`, which
        // can change between shows.
        setupClickListeners()
    }
}
