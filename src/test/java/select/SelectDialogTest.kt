/*
 * Shows a SelectDialog over three cities, moves it to Seoul with selectItem, then clicks the save
 * view. The listener must receive Seoul and the dialog must be dismissed.
 */
package select

import android.app.Activity
import android.view.View
import app.context.AppContext
import app.diagnostics.AppContextHolder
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
        // The application context the utilities read, as the application's start sets it.
        AppContext.setContext(activity.application)
        AppContextHolder.init(activity.application)
        val dialog = SelectDialog(activity, arrayListOf("Tokyo", "Seoul", "Paris"))
        var picked: String? = null
        dialog.setOnSelectListener { picked = it }
        dialog.show()
        // Seoul is not the first entry, so getting it back reflects selectItem rather than the
        // list's first item.
        dialog.selectItem("Seoul")

        dialog.findViewById<View>(R.id.tv_save)!!.performClick()

        assertEquals("Seoul", picked)
        // Saving both passes the value to the listener and dismisses the dialog.
        assertFalse(dialog.isShowing)
    }
}
