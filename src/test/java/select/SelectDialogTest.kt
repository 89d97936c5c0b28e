package select

import android.app.Activity
import android.view.View
import com.talvetra.vchat.module_login_logic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelectDialogTest {
    @Test
    fun savingHandsOnTheItemTheWheelStandsAtAndCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = SelectDialog(activity, arrayListOf("Tokyo", "Seoul", "Paris"))
        var picked: String? = null
        dialog.setOnSelectListener { picked = it }
        dialog.show()
        dialog.selectItem("Seoul")

        dialog.findViewById<View>(R.id.tv_save).performClick()

        assertEquals("Seoul", picked)
        assertFalse(dialog.isShowing)
    }
}
