/*
 * Drives the profile editor under Robolectric against a signed-in server rule given canned replies
 * keyed by request path. The page is built from the intent that MineNavigator.openAvatarPicker
 * starts, and the test waits until the fetched name Ann and bio Hi are shown. It then changes the
 * name and gender, saves, and reads back the body of the update request. Waiting for the loaded
 * name first means the edits are applied to the fetched data.
 */
package com.talvetra.miraimind.account

import androidx.fragment.app.FragmentActivity
import navigation.MineNavigator
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class EditUserProfileActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf("user/getUserInfo" to """{"userId":"u1","userName":"Ann","bio":"Hi","gender":2}""", "user/updateUserInfo" to "{}"))

    @Test
    fun theEditorShowsTheProfileAndSavesTheChangedNameAndGender() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MineNavigator.openAvatarPicker(from)
        // Built from the intent recorded on the starting activity's shadow, so any extras the
        // navigator call supplies are part of the test.
        val page = Robolectric.buildActivity(EditUserProfileActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val name = page.binding.etName
        server.waitFor { name.text.toString() == "Ann" }
        assertEquals("Hi", page.binding.etInfo.text.toString())

        name.setText("Bo")
        server.tap(page.binding.tvHe)
        server.tap(page.binding.tvSave)
        server.waitFor { page.isFinishing }

        val sent = JSONObject(server.bodyOf("user/updateUserInfo")!!).getJSONObject("param")
        assertEquals("Bo", sent.getString("userName"))
        // The fetched gender is 2, so a 1 here can only come from the tvHe tap.
        assertEquals(1, sent.getInt("gender"))
        assertTrue(page.isFinishing)
    }
}
