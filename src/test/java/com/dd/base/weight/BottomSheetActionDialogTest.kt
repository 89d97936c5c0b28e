/*
 * Tests BottomSheetActionDialog shown through its companion show() and found by the tag it uses. A
 * tap on a row must deliver that row's item to the callback and remove the sheet. After an
 * activity recreate, the restored sheet must be gone rather than shown without its callback. The
 * RecyclerView is sized by hand so its rows exist as children to click.
 */
package com.dd.base.weight

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.widget.BottomSheetActionItem
import com.talvetra.miraimind.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BottomSheetActionDialogTest {
    @Test
    fun tappingARowHandsItsActionToTheCallerAndClosesTheSheet() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val share = BottomSheetActionItem("Share", "#000000", "share")
        val delete = BottomSheetActionItem("Delete", "#FF3806", "delete")
        var picked: BottomSheetActionItem? = null
        BottomSheetActionDialog.show(activity.supportFragmentManager, listOf(share, delete)) { picked = it }
        // Runs the pending fragment transaction, so the dialog is added and its view created.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.findFragmentByTag("BottomSheetActionDialog") as BottomSheetActionDialog
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rvItem)!!
        // Measuring and laying out at 600 by 600 makes the RecyclerView create child views for
        // both items.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 600)
        assertEquals(2, list.childCount)
        // Child 1 is the second item, delete, so its displayType is what the callback receives.
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("delete", picked?.displayType)
        assertNull(activity.supportFragmentManager.findFragmentByTag("BottomSheetActionDialog"))
    }

    @Test
    fun aSheetTheSystemRecreatesClosesInsteadOfShowingNoActions() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        BottomSheetActionDialog.show(controller.get().supportFragmentManager,
            listOf(BottomSheetActionItem("Share", "#000000", "share"))) {}
        shadowOf(Looper.getMainLooper()).idle()

        // recreate destroys the activity and restores its fragments from saved state, and the
        // callback lambda is not part of that state.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(controller.get().supportFragmentManager.findFragmentByTag("BottomSheetActionDialog"))
    }
}
