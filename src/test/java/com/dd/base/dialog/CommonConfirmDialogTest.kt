/*
 * Checks CommonConfirmDialog across activity recreation. The dialog is first shown with its title;
 * after recreate, no restored instance may be left showing.
 */
package com.dd.base.dialog

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CommonConfirmDialogTest {
    @Test
    fun aConfirmDialogRecreatedWithItsScreenClosesInsteadOfShowingEmpty() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        CommonConfirmDialog.show(screen.get().supportFragmentManager, "Delete this chat?", "Delete", "Cancel") {}
        // Idling lets the show transaction commit, so the dialog appears in the fragment list.
        ShadowLooper.idleMainLooper()
        val shown = screen.get().supportFragmentManager.fragments.filterIsInstance<CommonConfirmDialog>().single()
        assertEquals("Delete this chat?", shown.viewBinding.tvTitle.text.toString())

        screen.recreate() // as on a rotation
        ShadowLooper.idleMainLooper()

        val restored = screen.get().supportFragmentManager.fragments.filterIsInstance<CommonConfirmDialog>()
        // Restored instances may still exist in the manager. The test requires only that none of
        // them has a dialog showing.
        assertTrue(restored.none { it.dialog?.isShowing == true })
    }
}
