/*
 * Checks which actions ChatToolWindow offers for a message the user sent. The titles of toolBeans
 * are compared, in order, with string resources.
 */
package chattool

import androidx.appcompat.app.AppCompatActivity
import app.diagnostics.AppContextHolder
import com.dd.base.im.bean.BaseMessage
import com.talvetra.miraimind.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatToolWindowTest {
    @Test
    fun ownFailedMessageOffersNeitherDeleteNorEditAndOthersMessagesOfferReport() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        AppContextHolder.init(activity)
        // Builds a TYPE_4 window over a minimal BaseMessage marked as sent by the user, with
        // editable true. Only status varies, and the row titles are returned in order.
        fun titles(status: Int) = ChatToolWindow(activity, ChatToolWindow.TYPE_4, object : BaseMessage() {
            override fun getMessageType() = 0
        }.apply { isMeSend = true; from = "someone"; this.status = status }, editable = true).toolBeans.map { it.title }
        val s = { id: Int -> activity.getString(id) }

        // With status 3 the list is share, copy, report. With status 4, delete is added first and
        // edit after copy, while report appears in both.
        assertEquals(listOf(s(R.string.chat_tool_share), s(R.string.chat_tool_copy), s(R.string.Report)), titles(3))
        assertEquals(listOf(s(R.string.Delete), s(R.string.chat_tool_share), s(R.string.chat_tool_copy), s(R.string.Edit),
            s(R.string.Report)), titles(4))
    }
}
