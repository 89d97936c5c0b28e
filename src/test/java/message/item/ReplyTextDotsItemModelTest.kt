/*
 * Binds a finished reply that carries voice into its inflated holder and checks the view state.
 * The audio control shows and the streaming indicator is gone, both on first bind and after a
 * later finished update passes through acceptsIncoming.
 */
package message.item

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.chat.message.FlowTextMessage
import com.talvetra.miraimind.message.msg.ChatStreamStatusEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReplyTextDotsItemModelTest {
    /**
     * A reply whose stream is finished and that carries voice: supportVoice is 1 and
     * voiceTimeLength is 5.
     */
    private fun finishedVoiceReply(text: String) = FlowTextMessage().apply {
        this.text = text
        streamStatus = ChatStreamStatusEnum.FINISHED.status
        supportVoice = 1
        voiceTimeLength = 5
    }

    @Test
    fun aFinishedVoiceReplyDrawnInFullShowsItsAudioAndNotTheStreamingIndicator() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme must be set before setup, because AppCompatActivity refuses to create its
        // views without an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        // The holder is built from the model's own creator and layout, as a list adapter would
        // build it.
        val model = ReplyTextDotsItemModel(finishedVoiceReply("Welcome back"))
        val holder = model.getViewHolderCreator()
            .create(LayoutInflater.from(activity).inflate(model.getLayoutId(), null))

        model.bind(holder)
        assertEquals(View.VISIBLE, holder.binding.audio.visibility)
        assertEquals(View.GONE, holder.binding.audioStreaming.visibility)

        // The finished update is drawn in full.
        model.acceptsIncoming(finishedVoiceReply("Welcome back. The usual latte?"))
        // The new text reaches the already bound holder with no second bind call.
        assertEquals("Welcome back. The usual latte?", holder.binding.normalText.text.toString())
        assertEquals(View.VISIBLE, holder.binding.audio.visibility)
        assertEquals(View.GONE, holder.binding.audioStreaming.visibility)
    }
}
