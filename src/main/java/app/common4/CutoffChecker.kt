/*
 * Compares the current time with a fixed cutoff in local time, so the answer flips once that
 * moment passes and depends on the device's clock and time zone.
 */
package app.common4

import java.util.Calendar

/**
 * Time window of the one-off guides: they show only before the cutoff, the start of 2026-08-03 in
 * the device's time zone (the date the create screen's "new" badge also ends on).
 */
object CutoffChecker {

    @JvmStatic
    fun isBeforeCutoff(): Boolean {
        val cal = Calendar.getInstance()
        cal.set(2026, Calendar.AUGUST, 3, 0, 0, 0)
        // set(...) keeps the milliseconds from getInstance, so they are zeroed here to make the
        // cutoff exact.
        cal.set(Calendar.MILLISECOND, 0)
        return System.currentTimeMillis() < cal.timeInMillis
    }
}
