/*
 * A single check that a caller runs before a paid step. True lets the caller continue; false means
 * the guard has already opened another screen instead.
 */
package pay

import android.content.Context
import app.common2.ensureLoggedIn
import chat.webjump.MkPageNavigator
import com.dd.base.user.UserManager
import common.canShowLimit

/** The purchase gate past the free count: members (VIP or SVIP) may go on; anyone else is sent to the plan page (a visitor to login). */
object PayGuard {
    fun check(context: Context): Boolean {
        val user = UserManager.getInstance()
        if (user.isVip || user.isSVip) return true
        // canShowLimit chooses the plan page; otherwise ensureLoggedIn handles the user.
        if (canShowLimit()) MkPageNavigator.openVipPlan(context, "") else ensureLoggedIn()
        return false
    }
}
