/*
 * Decides when guides may show from a stored registration time and a last-shown timestamp, both in
 * epoch milliseconds. isInNewUserPeriod reads the current user's stored key, and isWithinCooldown
 * compares calendar days in the device's time zone.
 */
package app.common4

import app.common2.appendUserId
import prefs.KeyValueStore
import java.util.Calendar

/** When the new-user guides may show: during the first three days after registering, once a day. */
object NewUserPolicy {
    /** Three days, the span isRegisteredOverThreeDays also uses. */
    private const val NEW_USER_PERIOD_MS = 3 * 24 * 60 * 60 * 1000L

    /** The registration time is stored per user by MineRepository.getUserInfo; unknown means not new. */
    fun isInNewUserPeriod(): Boolean {
        val registerTime = KeyValueStore.getLong("user_register_time".appendUserId(), 0L)
        // Example: a registration 2.5 days ago gives true; a stored 0, or a value exactly three
        // days back, gives false.
        return registerTime > 0 && System.currentTimeMillis() - registerTime < NEW_USER_PERIOD_MS
    }

    /** A guide shown before waits for the next calendar day. */
    fun isWithinCooldown(lastShown: Long): Boolean = isTimestampToday(lastShown)

    fun isTimestampToday(timestamp: Long): Boolean {
        val then = Calendar.getInstance().apply { timeInMillis = timestamp }
        val now = Calendar.getInstance()
        // The year is compared as well, so the same day of the year in another year does not
        // match.
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
