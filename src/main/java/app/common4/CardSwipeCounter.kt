/*
 * Counts card swipes per user in key-value storage, capped at 70, and sends an impression event to
 * two analytics services when the count reaches a milestone.
 */
package app.common4

import app.analytics.AppsFlyerLogger
import app.analytics.SensorLogger
import app.context.AppContext
import app.storage.KvDelegate
import com.dd.base.user.UserManager

object CardSwipeCounter {
    const val MAX_SWIPE_COUNT = 70

    // 曝光打点次数
    val IMPRESSION_COUNTS = setOf(1, 2, 3, 4, 5, 10, 20, 30, 50, 70)

    const val CARD_SWIPE_KEY_PREFIX = "card_swipe_count_"

    /**
     * 获取滑卡次数
     */
    fun getTodaySwipeCount(): Int {
        val userId = UserManager.getInstance().getUserId()
        // Without a user id there is no key, so the count reads as 0 and nothing is stored.
        val key = CARD_SWIPE_KEY_PREFIX + (userId.takeIf { !it.isNullOrEmpty() } ?: return 0)
        return KvDelegate.getInstance().getInt(key, 0)
    }

    /**
     * +1 滑卡次数，并在指定次数触发曝光打点
     * 达到70次后不再累加和打点
     */
    fun incrementSwipeCount() {
        val userId = UserManager.getInstance().getUserId()
        val key = CARD_SWIPE_KEY_PREFIX + (userId.takeIf { !it.isNullOrEmpty() } ?: return)

        val currentCount = KvDelegate.getInstance().getInt(key, 0)
        // Once the stored count reaches 70 it stays there, so later swipes neither save nor log.
        if (currentCount >= MAX_SWIPE_COUNT) return

        val newCount = currentCount + 1
        KvDelegate.getInstance().saveValue(key, newCount)

        // For example, going from 9 to 10 logs card_impression_10, while reaching 11 logs nothing.
        if (newCount in IMPRESSION_COUNTS) {
            SensorLogger.logMv(null, "card_impression_$newCount")
            AppsFlyerLogger.logEvent(AppContext.getContext(), "card_impression_$newCount", HashMap())
        }
    }
}
