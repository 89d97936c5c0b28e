/*
 * Waits 800 ms, then runs the money-empty popup handling on the main dispatcher so it can use the
 * fragment's UI.
 */
package chat.single.hook

import com.talvetra.miraimind.event.MoneyEmptyEvent
import com.talvetra.miraimind.message.msg.single.ChatSingleFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun moneyEmptyDelayAction(
    fragment: ChatSingleFragment,
    event: MoneyEmptyEvent
) {
    delay(800L)
    withContext(Dispatchers.Main) {
        moneyEmptyPopupAction(fragment, event)
    }
}
