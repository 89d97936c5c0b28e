/*
 * Gives UserProfileItemAdapter two pictures with file URLs, then creates and binds a holder at
 * position 1. It checks that the picture view is visible and that clicking it reports position 1
 * to the listener set through assignItemClickListener.
 */
package message.adapter

import android.view.View
import android.widget.FrameLayout
import com.dd.base.bean.user.UserInfoBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserProfileItemAdapterTest {
    @Test
    fun rowsInflateTheirPictureAndHandTapsBackByPosition() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = UserProfileItemAdapter(context)
        adapter.replacePics(List(2) { UserInfoBean.Pics().apply { photoUrl = "file:///pic$it.png" } })
        val tapped = mutableListOf<Int>()
        adapter.assignItemClickListener { tapped.add(it) }

        // A bare FrameLayout serves as the parent for inflation, with view type 0.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, holder.picView!!.visibility)
        holder.picView!!.performClick()
        assertEquals(listOf(1), tapped)
    }
}
