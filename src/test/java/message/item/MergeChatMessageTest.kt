/*
 * Binds a MergeChatMessage for a two-round MultiRoundsMessage into a holder inflated from the
 * model's own layout, then rebinds after each state change. Both rounds become children of
 * contentLl. The rewrite icon stays hidden until the model is checked, and hides again once the
 * message gets a label.
 */
package message.item

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.chat.message.MultiRoundsMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MergeChatMessageTest {
    @Test
    fun everyRoundShowsAndTheRewriteToolShowsOnlyOnTheCheckedReplyWithNoLabel() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The AppCompat theme is applied to the activity before setup, so views inflated from the
        // layout have it.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        val message = MultiRoundsMessage().apply {
            highlightedTexts = listOf(SpannableString("one"), SpannableString("two"))
        }
        val model = MergeChatMessage(message)
        val holder = model.getViewHolderCreator()
            .create(LayoutInflater.from(activity).inflate(model.getLayoutId(), null))

        model.bindHolder(holder)
        assertEquals(2, holder.binding.contentLl.childCount)
        assertEquals(View.GONE, holder.binding.ivRewrite.visibility)

        model.setChecked(true)
        model.bindHolder(holder)
        assertEquals(View.VISIBLE, holder.binding.ivRewrite.visibility)

        // Changing the message held by the model and then rebinding shows that the icon's
        // visibility is worked out again on each bind.
        message.label = "1"
        model.bindHolder(holder)
        assertEquals(View.GONE, holder.binding.ivRewrite.visibility)
    }
}
