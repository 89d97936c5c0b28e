/*
 * Opens CreateProfileActivity through PageRouter with an empty cardId, fills in a name and picks a
 * gender. It then checks the confirm button's state and the characterSetting/save request. The
 * rule answers characterSetting/getOne with maxCount 3, and the page finishes once the save
 * returns.
 */
package com.talvetra.miraimind.account

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.account.item.SelectGenderItemModel
import app.analytics.PageRouter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class CreateProfileActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf("characterSetting/getOne" to """{"maxCount":3,"avatar":""}""", "characterSetting/save" to "{}"))

    @Test
    fun aNewPersonaCardIsSavedWithItsNameAndPickedGenderOnlyOnceBothAreGiven() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PageRouter.navigateTo(from, PageRouter.buildPageJson("CreateCharacterCards", mapOf("cardId" to "")))
        val page = Robolectric.buildActivity(CreateProfileActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        page.binding.etName.setText("Mia")
        // A name alone leaves confirm disabled; it enables only once a gender is picked below.
        assertFalse(page.binding.tvOk.isEnabled)
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        // The gender list gets exact sizes and a layout, so the holder at adapter position 1 is
        // bound and can be tapped.
        page.binding.recyclerView.measure(exactly(1080), exactly(300)); page.binding.recyclerView.layout(0, 0, 1080, 300)
        val female = page.binding.recyclerView.findViewHolderForAdapterPosition(1) as SelectGenderItemModel.SelectGenderViewHolder
        server.tap(female.binding.llRoot)
        assertTrue(page.binding.tvOk.isEnabled)
        server.tap(page.binding.tvOk)
        server.waitFor { page.isFinishing }

        val sent = JSONObject(server.bodyOf("characterSetting/save")!!).getJSONObject("param")
        // The empty id matches the empty cardId the page was opened with, and position 1 is
        // expected to send gender 2.
        assertEquals(listOf("Mia", "2", ""), listOf(sent.getString("name"), sent.getString("gender"), sent.getString("id")))
        assertTrue(page.isFinishing)
    }
}
