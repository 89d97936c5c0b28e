/*
 * Exercises CreateCharactersActivity opened through startCreate or startDraft with one CreateTheme
 * and a single tab listing that theme's key. Each test builds the theme from JSON with Gson and
 * wraps the tab in ThemeTabsWrapper as the userCreatedMap string. It then builds the started
 * activity and idles the main looper so the tab's fragment and rows exist. Between them, the tests
 * check the row count of the information list, the tag labels, and the dialogue style returned
 * from SelectDialogueStyleActivity. They also check the template id sent when a draft is saved,
 * and a gender row built with a stored gender value.
 */
package com.talvetra.miraimind.account

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.donkingliang.labels.LabelsView
import com.google.gson.Gson
import com.talvetra.miraimind.account.bean.CreateTheme
import com.talvetra.miraimind.account.bean.ThemeTabBean
import com.talvetra.miraimind.account.bean.ThemeTabsWrapper
import com.talvetra.miraimind.account.fragment.CharacterInformationFragment
import draft.DraftManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class CreateCharactersActivityTest {
    @get:Rule
    val server = SignedInServer()

    @Test
    fun theCreationPageListsTheThemesOfItsTab() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val name = Gson().fromJson("""{"theme":"name","key":"name","title":"Name"}""", CreateTheme::class.java)
        // The tab lists the key name, which matches the theme's key, so this tab holds the name
        // row.
        val tabs = Gson().toJson(ThemeTabsWrapper(listOf(ThemeTabBean("basic", "Basic", listOf("name"), 0))))
        CreateCharactersActivity.startCreate(from, "t1", "Character", "", arrayListOf(name), null, userCreatedMap = tabs)

        val page = Robolectric.buildActivity(CreateCharactersActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()

        val info = page.supportFragmentManager.fragments.filterIsInstance<CharacterInformationFragment>().single()
        // The name row and the preview button.
        assertEquals(2, info.requireView().findViewById<RecyclerView>(com.talvetra.miraimind.R.id.recyclerView)!!.adapter!!.itemCount)
    }

    @Test
    fun theTagRowShowsTheTagsChosen() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme carries one label, id 7 named Adventure, which LabelsView is expected to show
        // as its first child.
        val tag = Gson().fromJson("""{"theme":"tag","key":"tag","title":"Tags","labelList":[{"id":"7","tagName":"Adventure"}]}""", CreateTheme::class.java)
        val tabs = Gson().toJson(ThemeTabsWrapper(listOf(ThemeTabBean("basic", "Basic", listOf("tag"), 0))))
        CreateCharactersActivity.startCreate(from, "t1", "Character", "", arrayListOf(tag), null, userCreatedMap = tabs)

        val page = Robolectric.buildActivity(CreateCharactersActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()

        val labels = page.findViewById<LabelsView>(com.talvetra.miraimind.R.id.label_view)!!
        assertEquals("Adventure", (labels.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun theDialogueStyleRowKeepsTheStylePickedOnItsPage() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val style = Gson().fromJson("""{"theme":"select","key":"talkStyleId","title":"Dialogue style"}""", CreateTheme::class.java)
        val tabs = Gson().toJson(ThemeTabsWrapper(listOf(ThemeTabBean("basic", "Basic", listOf("talkStyleId"), 0))))
        CreateCharactersActivity.startCreate(from, "t1", "Character", "", arrayListOf(style), null, userCreatedMap = tabs)
        val page = Robolectric.buildActivity(CreateCharactersActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()

        // Tapping the dialogue row must start SelectDialogueStyleActivity. Its result is then fed
        // back by hand with styleId 11 and a description, and only the description is checked on
        // screen.
        server.tap(page.findViewById(com.talvetra.miraimind.R.id.fl_dialogue)!!)
        val stylePage = shadowOf(page).nextStartedActivity
        assertEquals(SelectDialogueStyleActivity::class.java.name, stylePage.component?.className)
        shadowOf(page).receiveResult(stylePage, Activity.RESULT_OK, Intent().putExtra("styleId", 11).putExtra("styleDes", "Short, warm replies."))
        ShadowLooper.idleMainLooper()

        assertEquals("Short, warm replies.", page.findViewById<TextView>(com.talvetra.miraimind.R.id.tv_dialogue)!!.text.toString())
    }

    @Test
    fun aCharacterMadeFromATemplateDraftIsSentWithTheTemplateId() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val name = Gson().fromJson("""{"theme":"name","key":"name","title":"Name"}""", CreateTheme::class.java)
        val tabs = Gson().toJson(ThemeTabsWrapper(listOf(ThemeTabBean("basic", "Basic", listOf("name"), 0))))
        // A draft saved from template t1 is keyed as getBotOrTemplateKey builds it.
        val key = Pair(false, "t1_templeId_1700000000000")
        // The draft is saved under the key before startDraft and removed after the save, so it
        // does not carry into other tests that read DraftManager.
        DraftManager.saveDraft(key, listOf(name))
        CreateCharactersActivity.startDraft(from, key, "Character", tabs)
        val page = Robolectric.buildActivity(CreateCharactersActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()

        // createCharacter is called directly rather than through a button, and the rule is polled
        // until the saveBotInfo request appears.
        page.createCharacter()
        server.waitFor { server.bodyOf("createBot/saveBotInfo") != null }
        DraftManager.removeDraft(key.second)

        // The expected templateId t1 is the part of the draft key before _templeId_.
        assertTrue(server.bodyOf("createBot/saveBotInfo")!!.contains("\"templateId\":\"t1\""))
    }

    @Test
    fun aGenderRowWhoseStoredGenderIsNotAnOptionStillShows() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme is built with gender 4; the check only asks that the row still builds its
        // inner option list.
        val gender = Gson().fromJson("""{"theme":"gender","key":"gender","title":"Gender","gender":4}""", CreateTheme::class.java)
        val tabs = Gson().toJson(ThemeTabsWrapper(listOf(ThemeTabBean("basic", "Basic", listOf("gender"), 0))))
        CreateCharactersActivity.startCreate(from, "t1", "Character", "", arrayListOf(gender), null, userCreatedMap = tabs)

        val page = Robolectric.buildActivity(CreateCharactersActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()

        val info = page.supportFragmentManager.fragments.filterIsInstance<CharacterInformationFragment>().single()
        // Child 0 is the gender row, and the inner RecyclerView is looked up inside that row by
        // the same id as the outer list.
        val row = info.requireView().findViewById<RecyclerView>(com.talvetra.miraimind.R.id.recyclerView)!!.getChildAt(0)
        // The row lists its three options.
        assertEquals(3, row.findViewById<RecyclerView>(com.talvetra.miraimind.R.id.recyclerView)!!.adapter!!.itemCount)
    }
}
