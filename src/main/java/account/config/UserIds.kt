/*
 * Reads the user id from UserManager and the area code from RegionProvider on each call and caches
 * nothing; uid and currentUserId return exactly what getUserId returns.
 */
package account.config

import app.pay.RegionProvider
import com.dd.base.user.UserManager

/**
 * The logged-in user's id and area, as request parameters and trackers read them.
 */
object UserIds {
    @JvmStatic fun getUserId(): String? = UserManager.instance.getUserId()
    @JvmStatic fun uid(): String? = getUserId()
    @JvmStatic fun currentUserId(): String? = getUserId()
    @JvmStatic fun area(): String = RegionProvider.getRegionCode()
}
