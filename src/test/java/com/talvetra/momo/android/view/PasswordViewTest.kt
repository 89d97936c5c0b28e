/*
 * Checks that setText replaces earlier input rather than adding to it, and that six digits make
 * the view complete.
 */
package com.talvetra.momo.android.view

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PasswordViewTest {

    @Test
    fun setTextReplacesWhatTheViewHolds() {
        val view = PasswordView(RuntimeEnvironment.getApplication())
        view.append("1")
        // Had setText appended, the text would be "1123456", with length 7.
        view.setText("123456")

        assertEquals("123456", view.getText())
        assertEquals(6, view.getLength())
        assertTrue(view.isComplete())
    }
}
