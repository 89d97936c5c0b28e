/*
 * Handles a money-empty event on the single chat screen. It always decrements the fragment's
 * request count first, then may navigate to the event's goto route.
 */
package chat.single.hook

import android.text.TextUtils
import app.router.RouteBuilderFactory
import com.talvetra.miraimind.event.MoneyEmptyEvent
import com.talvetra.miraimind.message.msg.single.ChatSingleFragment

suspend fun moneyEmptyPopupAction(
    fragment: ChatSingleFragment,
    event: MoneyEmptyEvent
) {
    fragment.decrementRequestCount()
    // All three must hold: popUp exactly 1, a non-empty goto, and a logged-in user.
    if (event.popUp == 1
        && !TextUtils.isEmpty(event.goto)
        && com.dd.base.user.UserManager.getInstance().isUserLogin
    ) {
        // Navigation is skipped while the fragment is not resumed, even though the count was
        // already decremented.
        if (fragment.isResumed) RouteBuilderFactory.create(event.goto, fragment.activity).navigate()
    }
}
