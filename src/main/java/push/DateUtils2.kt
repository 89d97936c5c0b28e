/*
 * Formats epoch milliseconds as yyyyMMdd day strings in the default locale and compares or
 * subtracts such strings. Each call builds its own SimpleDateFormat, so no formatter instance is
 * shared between callers.
 */
package push

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtils2 {
    fun formatDate(time: Long): String {
        return SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date(time))
    }

    fun daysBetween(startDay: String, endDay: String): Int {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        // An unparseable start returns Int.MAX_VALUE and an unparseable end returns 0; otherwise
        // the millisecond gap is truncated to whole days, negative when end precedes start.
        val startDate = sdf.parse(startDay, ParsePosition(0)) ?: return Integer.MAX_VALUE
        val endDate = sdf.parse(endDay, ParsePosition(0)) ?: return 0
        val diffInMillis = endDate.time - startDate.time
        val diffInDays = TimeUnit.MILLISECONDS.toDays(diffInMillis)
        return diffInDays.toInt()
    }

    fun isSameDayMillis(first: Long, second: Long): Boolean = formatDate(first) == formatDate(second)

    fun today(): String {
        return formatDate(System.currentTimeMillis())
    }
}
