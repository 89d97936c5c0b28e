/*
 * Inflates and binds a TalkMessageCementModel in a Robolectric activity and checks that the role
 * decides which container shows. The role "left" shows the left container and fills tvTitleLeft.
 * Any other role, here "user", shows the right container and fills tvTitle.
 */
package app.account.item

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.talvetra.miraimind.account.bean.TalkDemoMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TalkMessageCementModelTest {
    @Test
    fun demoMessagesOfTheLeftRoleShowOnTheLeftAndAllOthersOnTheRight() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // AppCompatActivity refuses to start without an AppCompat theme, so the theme is set
        // before setup.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        // The model's own creator wraps a view inflated from its layout id, with no parent, before
        // bindHolder fills it.
        fun bind(role: String): TalkMessageCementModel.TalkMessageHolder {
            val model = TalkMessageCementModel(TalkDemoMessage(role, "hello"), highlighted = false)
            val holder = model.getViewHolderCreator()
                .create(LayoutInflater.from(activity).inflate(model.getLayoutId(), null))
            model.bindHolder(holder)
            return holder
        }

        val left = bind("left").binding
        assertEquals(View.VISIBLE, left.llContainerLeft.visibility)
        assertEquals(View.GONE, left.llContainerRight.visibility)
        assertEquals("hello", left.tvTitleLeft.text.toString())

        val right = bind("user").binding
        assertEquals(View.GONE, right.llContainerLeft.visibility)
        assertEquals(View.VISIBLE, right.llContainerRight.visibility)
        assertEquals("hello", right.tvTitle.text.toString())
    }
}
