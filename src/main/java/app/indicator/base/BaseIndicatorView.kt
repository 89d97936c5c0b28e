/*
 * A base view for indicators. It holds the options, and onInitialize asks for a new measure and
 * draw, which subclasses extend.
 */
package app.indicator.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.indicator.option.IndicatorOptions

/**
 * The base of the pager indicator views: holds the options the indicator is drawn from. A subclass
 * measures, lays out and draws the indicator, and rebuilds its drawer in onInitialize.
 */
open class BaseIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * setIndicatorOptions replaces this whole object rather than copying fields into it.
     */
    var mIndicatorOptions = IndicatorOptions()

    /**
     * Measures and draws the indicator again from the current options.
     */
    open fun onInitialize() {
        // requestLayout remeasures for size changes, and invalidate redraws.
        requestLayout()
        invalidate()
    }

    open fun setIndicatorOptions(options: IndicatorOptions) {
        // This does not redraw. Call onInitialize afterwards for the new options to show.
        mIndicatorOptions = options
    }
}
