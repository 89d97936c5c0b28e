/*
 * A bottom-docked dialog lets the user pick a year, month and day on three wheels, kept within a
 * configurable range, and reports the choice as a Date. Callers set the range and the starting
 * date, then call show, which builds the wheel adapters from those fields. Turning the year or
 * month wheel rebuilds the wheels that depend on it, so only months and days inside the range and
 * the month's length can be chosen. On save, formatDate turns the wheel indexes back into a
 * year-month-day string, which is parsed and passed to the listener.
 */
package select

import com.bigkoo.pickerview.adapter.NumericWheelAdapter
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.contrarywind.view.WheelView
import app.common2.setSafeClickListener
import com.talvetra.vchat.module_login_logic.R
import app.databinding.DialogDataSelectBinding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import app.util7.ResourceUtils

class DataSelectDialog(activity: Activity) : Dialog(activity, R.style.cardDialog) {

    /**
     * Receives the chosen date on save; when it is null, save only dismisses the dialog.
     */
    private var onDateSelected: ((Date) -> Unit)? = null
    /**
     * Starting date with a 1-based month, read only by setupWheels to place the wheels; it must
     * lie inside the range, or the computed wheel indexes fall outside the adapters.
     */
    private var selectedYear = 0
    private var selectedMonth = 0
    private var selectedDay = 0
    /**
     * Year now shown on the year wheel, set by setupWheels and onYearSelected; onMonthSelected and
     * formatDate compare it with minYear and maxYear to know which offsets apply.
     */
    private var currentYear = 0
    /**
     * Parses the string built by formatDate; when parsing, this pattern also accepts single-digit
     * months and days such as 2001-3-7.
     */
    private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
    private val gravity = Gravity.CENTER
    private val binding: DialogDataSelectBinding
    private val yearWheel: WheelView
    private val monthWheel: WheelView
    private val dayWheel: WheelView
    /**
     * Bounds used when setDateRange is never called; month and day are 1-based. setupWheels may
     * lower maxDay to the length of the end month, and that lowered value stays for later wheel
     * changes.
     */
    private var minYear = 1900
    private var maxYear = 2100
    private var minMonth = 1
    private var maxMonth = 12
    private var minDay = 1
    private var maxDay = 31

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_data_select, null);
        binding = DialogDataSelectBinding.bind(view)
        setContentView(view)
        val window = window
        val layoutParams = window?.attributes
        // Docks the dialog at the bottom at full width, with its height from
        // ResourceUtils.dpToPx(300f); the attributes are written back so the changes apply.
        window?.setGravity(Gravity.BOTTOM)
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = ResourceUtils.dpToPx(300f)
        window?.attributes = layoutParams
        setCanceledOnTouchOutside(true)
        window?.setDimAmount(0.5f)
        yearWheel = binding.year
        monthWheel = binding.month
        dayWheel = binding.day
        // Applies the same non-cyclic style to all three wheels, so scrolling stops at the first
        // and last item of each range.
        arrayOf(yearWheel, monthWheel, dayWheel).forEach {
            it.setTextSize(16f)
            it.setCyclic(false)
            it.setTextColorCenter(it.context.resources.getColor(R.color.color_ff34384c))
            it.setTextColorOut(Color.parseColor("#7B81A0"))
            it.setAlphaGradient(true)
        }

        binding.tvCancel.setSafeClickListener {
            dismiss()
        }
        binding.tvSave.setSafeClickListener {
            // Turns the wheel indexes into a date string and back into a Date before notifying the
            // listener; dismiss runs after the listener returns.
            onDateSelected?.invoke(dateFormat.parse(formatDate()))
            dismiss()
        }
    }

    /**
     * Wheel indexes are offsets from each adapter's first value, so the start value is added back.
     * In the first year the month wheel starts at minMonth, and only that first month starts the
     * day wheel at minDay; elsewhere both wheels start at 1. Example: minYear 2000, minMonth 3 and
     * minDay 15 with indexes 0, 0 and 2 give 2000-3-17, while month index 1 and day index 2 give
     * 2000-4-3.
     */
    private fun formatDate(): String {
        val stringBuilder = StringBuilder()
        if (currentYear == minYear) {
            if (monthWheel.currentItem + minMonth == minMonth) {
                stringBuilder.append(yearWheel.currentItem + minYear).append("-")
                    .append(monthWheel.currentItem + minMonth).append("-")
                    .append(dayWheel.currentItem + minDay)
            } else {
                stringBuilder.append(yearWheel.currentItem + minYear).append("-")
                    .append(monthWheel.currentItem + minMonth).append("-")
                    .append(dayWheel.currentItem + 1)
            }
        } else {
            stringBuilder.append(yearWheel.currentItem + minYear).append("-")
                .append(monthWheel.currentItem + 1).append("-").append(dayWheel.currentItem + 1)
        }

        return stringBuilder.toString()
    }

    /**
     * Stores the starting date, turning Calendar's 0-based month into 1-12; it takes effect on the
     * next show.
     */
    fun setSelectedDate(date: Calendar) {
        selectedYear = date.get(Calendar.YEAR)
        selectedMonth = date.get(Calendar.MONTH) + 1
        selectedDay = date.get(Calendar.DAY_OF_MONTH)
    }

    fun setOnDateSelectedListener(onSelect: (Date) -> Unit) {
        onDateSelected = onSelect
    }

    /**
     * Copies both range ends as year, 1-based month and day; it must be called before show, and
     * the code assumes the start is not after the end.
     */
    fun setDateRange(startDate: Calendar, endDate: Calendar) {
        minYear = startDate.get(Calendar.YEAR)
        minMonth = startDate.get(Calendar.MONTH) + 1
        minDay = startDate.get(Calendar.DAY_OF_MONTH)

        maxYear = endDate.get(Calendar.YEAR)
        maxMonth = endDate.get(Calendar.MONTH) + 1
        maxDay = endDate.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Rebuilds the day wheel for one month, running from startDay to endDay capped at the month's
     * length: 31 for months in longMonths, 30 for those in shortMonths, otherwise 29 in a
     * Gregorian leap year and 28 in any other year. Example: 1900 is divisible by 100 but not by
     * 400, so February with endDay 31 gives days 1-28, while 2000 gives 1-29. The month is matched
     * as a string, so it must be 1-based.
     */
    private fun updateDayWheel(
        year: Int,
        month: Int,
        startDay: Int,
        endDay: Int,
        longMonths: List<String>,
        shortMonths: List<String>
    ) {
        // The old index, not the old day value, is kept; if the new list is shorter, the wheel
        // snaps to its last item, e.g. index 30 (day 31) becomes index 29 (day 30) when moving to
        // April.
        val currentItem = dayWheel.currentItem
        when {
            longMonths.contains(month.toString()) -> {
                val maxDay = if (endDay > 31) 31 else endDay
                dayWheel.adapter = NumericWheelAdapter(startDay, maxDay)
            }

            shortMonths.contains(month.toString()) -> {
                val maxDay = if (endDay > 30) 30 else endDay
                dayWheel.adapter = NumericWheelAdapter(startDay, maxDay)
            }

            (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0) -> {
                val maxDay = if (endDay > 29) 29 else endDay
                dayWheel.adapter = NumericWheelAdapter(startDay, maxDay)
            }

            else -> {
                val maxDay = if (endDay > 28) 28 else endDay
                dayWheel.adapter = NumericWheelAdapter(startDay, maxDay)
            }
        }
        if (currentItem > dayWheel.adapter.itemsCount - 1) {
            dayWheel.currentItem = dayWheel.adapter.itemsCount - 1
        }
    }

    /**
     * Runs when the year wheel settles on index; the year is index + minYear, e.g. minYear 1950
     * and index 40 give 1990. It swaps the month adapter for that year's allowed months and clamps
     * the month index, then rebuilds the day wheel so the range's first month starts at minDay and
     * its last month ends at maxDay.
     */
    private fun onYearSelected(
        longMonths: List<String>,
        shortMonths: List<String>,
        index: Int
    ) {
        val selectedYear = index + minYear
        currentYear = selectedYear
        // Month index carried over from the old adapter; it is clamped below when the new adapter
        // has fewer items.
        var selectedMonth = monthWheel.currentItem
        if (minYear == maxYear) {
            monthWheel.adapter =
                NumericWheelAdapter(minMonth, maxMonth)
            if (selectedMonth > monthWheel.adapter.itemsCount - 1) {
                selectedMonth = monthWheel.adapter.itemsCount - 1
                monthWheel.currentItem = selectedMonth
            }
            // With a single-year range the month adapter starts at minMonth, so the month is index
            // + minMonth.
            val newMonth = selectedMonth + minMonth
            // A range inside one month applies both minDay and maxDay; otherwise the first month
            // keeps days from minDay and the last month stops at maxDay.
            if (minMonth == maxMonth) {
                updateDayWheel(
                    selectedYear,
                    newMonth,
                    minDay,
                    maxDay,
                    longMonths,
                    shortMonths
                )
            } else {
                if (newMonth == minMonth) {
                    updateDayWheel(
                        selectedYear,
                        newMonth,
                        minDay,
                        31,
                        longMonths,
                        shortMonths
                    )
                } else if (newMonth == maxMonth) {
                    updateDayWheel(
                        selectedYear,
                        newMonth,
                        1,
                        maxDay,
                        longMonths,
                        shortMonths
                    )
                } else {
                    updateDayWheel(
                        selectedYear,
                        newMonth,
                        1,
                        31,
                        longMonths,
                        shortMonths
                    )
                }
            }
        } else {
            // First year of a multi-year range: months run from minMonth to 12.
            if (selectedYear == minYear) {
                monthWheel.adapter =
                    NumericWheelAdapter(minMonth, 12)
                if (selectedMonth > monthWheel.adapter.itemsCount - 1) {
                    selectedMonth = monthWheel.adapter.itemsCount - 1
                    monthWheel.currentItem = selectedMonth
                }
                val newMonth = selectedMonth + minMonth
                if (newMonth == minMonth) {
                    updateDayWheel(
                        selectedYear,
                        newMonth,
                        minDay,
                        31,
                        longMonths,
                        shortMonths
                    )
                } else {
                    updateDayWheel(
                        selectedYear,
                        newMonth,
                        1,
                        31,
                        longMonths,
                        shortMonths
                    )
                }
            } else if (selectedYear == maxYear) {
                // Last year of the range: months run from 1 to maxMonth, so the month is index +
                // 1.
                monthWheel.adapter = NumericWheelAdapter(1, maxMonth)
                if (selectedMonth > monthWheel.adapter.itemsCount - 1) {
                    selectedMonth = monthWheel.adapter.itemsCount - 1
                    monthWheel.currentItem = selectedMonth
                }
                val newMonth = selectedMonth + 1
                if (newMonth == maxMonth) {
                    updateDayWheel(
                        selectedYear,
                        newMonth,
                        1,
                        maxDay,
                        longMonths,
                        shortMonths
                    )
                } else {
                    updateDayWheel(
                        selectedYear,
                        newMonth,
                        1,
                        31,
                        longMonths,
                        shortMonths
                    )
                }
            } else {
                // Middle years allow every month and day, so the month index is reused unclamped
                // as index + 1.
                monthWheel.adapter = NumericWheelAdapter(1, 12)
                val selectedMonth = monthWheel.currentItem + 1
                updateDayWheel(
                    selectedYear,
                    selectedMonth,
                    1,
                    31,
                    longMonths,
                    shortMonths
                )
            }
        }
    }

    /**
     * Runs when the month wheel settles on index, using currentYear to decide how index maps to a
     * month and which end of the range bounds the day wheel. In the range's first year the month
     * is index + minMonth, e.g. minMonth 3 and index 2 give May; otherwise it is index + 1.
     */
    private fun onMonthSelected(
        longMonths: List<String>,
        shortMonths: List<String>,
        index: Int
    ) {
        val selectedMonth = index + 1
        if (minYear == maxYear) {
            // Equals index + minMonth, because in a single-year range the month adapter starts at
            // minMonth.
            val newMonth = selectedMonth + minMonth - 1
            if (minMonth == maxMonth) {
                updateDayWheel(
                    currentYear,
                    newMonth,
                    minDay,
                    maxDay,
                    longMonths,
                    shortMonths
                )
            } else {
                if (minMonth == newMonth) {
                    updateDayWheel(
                        currentYear,
                        newMonth,
                        minDay,
                        31,
                        longMonths,
                        shortMonths
                    )
                } else if (maxMonth == newMonth) {
                    updateDayWheel(
                        currentYear,
                        newMonth,
                        1,
                        maxDay,
                        longMonths,
                        shortMonths
                    )
                } else updateDayWheel(currentYear, newMonth, 1, 31, longMonths, shortMonths)
            }
        } else {
            if (currentYear == minYear) {
                val newMonth = selectedMonth + minMonth - 1
                if (newMonth == minMonth) updateDayWheel(
                    currentYear,
                    newMonth,
                    minDay,
                    31,
                    longMonths,
                    shortMonths
                ) else updateDayWheel(
                    currentYear,
                    newMonth,
                    1,
                    31,
                    longMonths,
                    shortMonths
                )
            } else if (currentYear == maxYear) {
                // In the last year the day wheel is built for the month read back from the wheel,
                // while the comparison with maxMonth uses index + 1.
                val currentMonth = monthWheel.currentItem + 1
                if (selectedMonth == maxMonth) {
                    updateDayWheel(
                        currentYear,
                        currentMonth,
                        1,
                        maxDay,
                        longMonths,
                        shortMonths
                    )
                } else {
                    updateDayWheel(
                        currentYear,
                        currentMonth,
                        1,
                        31,
                        longMonths,
                        shortMonths
                    )
                }
            } else {
                updateDayWheel(
                    currentYear,
                    selectedMonth,
                    1,
                    31,
                    longMonths,
                    shortMonths
                )
            }
        }
    }

    /**
     * Builds all three adapters from the range and the starting date, then places each wheel on
     * the starting date's index. It must run after setSelectedDate and setDateRange; show calls it
     * every time, so the wheels return to the starting date on each display.
     */
    private fun setupWheels() {
        // Months with 31 days and months with 30 days
        val longMonths = listOf("1", "3", "5", "7", "8", "10", "12")
        val shortMonths = listOf("4", "6", "9", "11")
        // Seeds currentYear so that month changes made before any year change use the starting
        // year.
        currentYear = selectedYear
        yearWheel.adapter = NumericWheelAdapter(minYear, maxYear)
        yearWheel.currentItem = selectedYear - minYear
        yearWheel.setGravity(gravity)

        // The month adapter's first value depends on whether the starting year is an end of the
        // range, and the index subtracts that value, e.g. minMonth 3 and month 5 give index 2.
        if (minYear == maxYear) {
            monthWheel.adapter =
                NumericWheelAdapter(minMonth, maxMonth)
            monthWheel.currentItem = selectedMonth - minMonth
        } else {
            if (selectedYear == minYear) {
                monthWheel.adapter = NumericWheelAdapter(minMonth, 12)
                monthWheel.currentItem = selectedMonth - minMonth
            } else if (selectedYear == maxYear) {
                monthWheel.adapter = NumericWheelAdapter(1, maxMonth)
                monthWheel.currentItem = selectedMonth - 1
            } else {
                monthWheel.adapter = NumericWheelAdapter(1, 12)
                monthWheel.currentItem = selectedMonth - 1
            }
        }
        monthWheel.setGravity(gravity)
        // Gregorian rule: divisible by 4 and not by 100, or divisible by 400.
        val isLeapYear =
            (selectedYear % 4 == 0 && selectedYear % 100 != 0) || (selectedYear % 400 == 0)
        if (minYear == maxYear) {
            if (minMonth == maxMonth) {
                when {
                    longMonths.contains(selectedMonth.toString()) -> {
                        // Writes the capped value back to the field, so later day-wheel rebuilds
                        // use it too.
                        if (maxDay > 31) maxDay = 31
                        dayWheel.adapter = NumericWheelAdapter(minDay, maxDay)
                    }

                    shortMonths.contains(selectedMonth.toString()) -> {
                        if (maxDay > 30) maxDay = 30
                        dayWheel.adapter = NumericWheelAdapter(minDay, maxDay)
                    }

                    isLeapYear -> {
                        if (maxDay > 29) maxDay = 29
                        dayWheel.adapter = NumericWheelAdapter(minDay, maxDay)
                    }

                    else -> {
                        if (maxDay > 28) maxDay = 28
                        dayWheel.adapter = NumericWheelAdapter(minDay, maxDay)
                    }
                }
                dayWheel.currentItem = selectedDay - minDay
            } else {
                // Only the range's first month starts the day list at minDay, so its index is day
                // - minDay; e.g. minDay 10 and day 12 give index 2.
                if (selectedYear == minYear && selectedMonth == minMonth) {
                    if (longMonths.contains(selectedMonth.toString())) {
                        dayWheel.adapter = NumericWheelAdapter(minDay, 31)
                    } else if (shortMonths.contains(selectedMonth.toString())) {
                        dayWheel.adapter = NumericWheelAdapter(minDay, 30)
                    } else {
                        dayWheel.adapter =
                            NumericWheelAdapter(minDay, if (isLeapYear) 29 else 28)
                    }
                    dayWheel.currentItem = selectedDay - minDay
                } else if (selectedYear == maxYear && selectedMonth == maxMonth) {
                    when {
                        longMonths.contains(selectedMonth.toString()) -> {
                            if (maxDay > 31) maxDay = 31
                            dayWheel.adapter = NumericWheelAdapter(1, maxDay)
                        }

                        shortMonths.contains(selectedMonth.toString()) -> {
                            if (maxDay > 30) maxDay = 30
                            dayWheel.adapter = NumericWheelAdapter(1, maxDay)
                        }

                        isLeapYear -> {
                            if (maxDay > 29) maxDay = 29
                            dayWheel.adapter = NumericWheelAdapter(1, maxDay)
                        }

                        else -> {
                            if (maxDay > 28) maxDay = 28
                            dayWheel.adapter = NumericWheelAdapter(1, maxDay)
                        }
                    }
                    // The last month's list starts at 1, so the index is day - 1.
                    dayWheel.currentItem = selectedDay - 1
                } else {
                    when {
                        longMonths.contains(selectedMonth.toString()) -> dayWheel.adapter =
                            NumericWheelAdapter(1, 31)

                        shortMonths.contains(selectedMonth.toString()) -> dayWheel.adapter =
                            NumericWheelAdapter(1, 30)

                        else -> dayWheel.adapter =
                            NumericWheelAdapter(1, if (isLeapYear) 29 else 28)
                    }
                    dayWheel.currentItem = selectedDay - 1
                }
            }
        } else {
            // Same day-wheel choice for a multi-year range; the first and last months are
            // recognised by checking the year and the month together.
            if (selectedYear == minYear && selectedMonth == minMonth) {
                if (longMonths.contains(selectedMonth.toString())) {
                    dayWheel.adapter = NumericWheelAdapter(minDay, 31)
                } else if (shortMonths.contains(selectedMonth.toString())) {
                    dayWheel.adapter = NumericWheelAdapter(minDay, 30)
                } else {
                    dayWheel.adapter =
                        NumericWheelAdapter(minDay, if (isLeapYear) 29 else 28)
                }
                dayWheel.currentItem = selectedDay - minDay
            } else if (selectedYear == maxYear && selectedMonth == maxMonth) {
                when {
                    longMonths.contains(selectedMonth.toString()) -> {
                        if (maxDay > 31) maxDay = 31
                        dayWheel.adapter = NumericWheelAdapter(1, maxDay)
                    }

                    shortMonths.contains(selectedMonth.toString()) -> {
                        if (maxDay > 30) maxDay = 30
                        dayWheel.adapter = NumericWheelAdapter(1, maxDay)
                    }

                    isLeapYear -> {
                        if (maxDay > 29) maxDay = 29
                        dayWheel.adapter = NumericWheelAdapter(1, maxDay)
                    }

                    else -> {
                        if (maxDay > 28) maxDay = 28
                        dayWheel.adapter = NumericWheelAdapter(1, maxDay)
                    }
                }
                dayWheel.currentItem = selectedDay - 1
            } else {
                when {
                    longMonths.contains(selectedMonth.toString()) -> {
                        dayWheel.adapter = NumericWheelAdapter(1, 31)
                    }

                    shortMonths.contains(selectedMonth.toString()) -> {
                        dayWheel.adapter = NumericWheelAdapter(1, 30)
                    }

                    else -> dayWheel.adapter =
                        NumericWheelAdapter(1, if (isLeapYear) 29 else 28)
                }
                dayWheel.currentItem = selectedDay - 1
            }
        }
        dayWheel.setGravity(gravity)

        // The listeners capture the month lists and call onYearSelected and onMonthSelected as the
        // user scrolls.
        yearWheel.setOnItemSelectedListener { index ->
            onYearSelected(longMonths, shortMonths, index)

        }

        monthWheel.setOnItemSelectedListener { index ->
            onMonthSelected(longMonths, shortMonths, index)
        }
        yearWheel.visibility = View.VISIBLE
        monthWheel.visibility = View.VISIBLE
        dayWheel.visibility = View.VISIBLE
    }

    /**
     * The wheels are filled after the dialog is shown, from the fields set before this call.
     */
    override fun show() {
        super.show()
        setupWheels()
    }
}
