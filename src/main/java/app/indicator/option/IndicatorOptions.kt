package app.indicator.option

/**
 * The options a pager indicator is drawn from.
 */
class IndicatorOptions {
    /** 0 draws the indicator as it is, 1 turns it by 90 degrees and 3 by 180 degrees. */
    var orientation = 0
}
