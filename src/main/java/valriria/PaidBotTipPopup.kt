/*
 * Shows the paid-bot tips layout as a full-width, content-height popup on a transparent
 * background. Touching outside it or tapping its content dismisses it.
 */
package valriria

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.analytics.ClickThrottle
import app.binding2.PaidBotTipsBinding
import com.talvetra.autotracker.android.sdk.AutoTrackerHelper
import com.talvetra.autotracker.android.sdk.MATInstrumented
import com.talvetra.miraimind.R

class PaidBotTipPopup(context: Context) : PopupWindow(context) {
    private var binding: PaidBotTipsBinding? = null
    var context: Context = context

    init {
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.isOutsideTouchable = true
        // Making the popup focusable lets it take key input, such as back, while it is shown.
        this.isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = PaidBotTipsBinding.bind(
            LayoutInflater.from(this.context).inflate(R.layout.window_paid_bot_tips, null as ViewGroup?, false)
        )
        binding?.root?.setOnClickListener(object : View.OnClickListener {
            @MATInstrumented
            override fun onClick(view: View) {
                AutoTrackerHelper.onViewClick(view)
                // Every tap is tracked first; after that, rapid repeat taps return without
                // dismissing.
                if (ClickThrottle.isFastClick()) return
                this@PaidBotTipPopup.dismiss()
            }
        })
        setContentView(binding?.root)
    }

    /**
     * Only delegates to PopupWindow, so anchoring and offsets behave as in the base class.
     */
    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
    }
}
