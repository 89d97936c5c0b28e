/*
 * Binds a finished MoreReplyMessage with two candidates at round 1 of 3, then checks the dots list
 * and the round counter. It then moves the message to the last round and binds again.
 */
package message.item

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import app.chat.message.MoreReplyMessage
import com.talvetra.miraimind.message.msg.ChatStreamStatusEnum
import com.talvetra.miraimind.message.msg.message.CandidateMsgData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoreReplyDotsItemModelTest {
    @Test
    fun finishedReplyShowsOneCardPerCandidateAndTheRegenerateCardOnlyWhileRoundsAreLeft() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        val message = MoreReplyMessage().apply {
            streamStatus = ChatStreamStatusEnum.FINISHED.status
            round = 1
            totalRounds = 3
            candidates = listOf(CandidateMsgData(text = "one", id = "a"), CandidateMsgData(text = "two", id = "b"))
        }
        val model = MoreReplyDotsItemModel(message)
        val holder = model.getViewHolderCreator()
            .create(LayoutInflater.from(activity).inflate(model.getLayoutId(), null))

        model.bind(holder)
        // Two candidate cards plus one regenerate card make 3, since round 1 is below totalRounds
        // 3.
        assertEquals(3, holder.dotsRecycler.adapter!!.itemCount)
        // The counter reads round/totalRounds.
        assertEquals("1/3", holder.countText.text.toString())

        message.round = 3
        // onUnbind runs before the second bind, so the rebind starts from a released holder.
        model.onUnbind(holder)
        model.bind(holder)
        // At round 3 of 3 no rounds are left, so only the two candidate cards remain.
        assertEquals(2, holder.dotsRecycler.adapter!!.itemCount)
    }
}
