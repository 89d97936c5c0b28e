/*
 * Saves a draft made of two themes under the id t1. It then checks the draft list, the title and
 * id read back, the themes reloaded from storage, and what happens after removal.
 */
package draft

import app.diagnostics.AppContextHolder
import com.talvetra.miraimind.account.bean.CreateTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DraftManagerTest {
    /**
     * Builds a CreateTheme with only its theme name set and every other field null.
     */
    private fun theme(name: String) = CreateTheme(
        name, null, null, null, null, null, null, null, null, paymentRoleType = null, unlockPrice = null,
        paymentText = null, tryoutText = null, paymentTitle = null, gotoText = null, gotoUrl = null,
        minUnlockPrice = null, maxUnlockPrice = null
    )

    @Test
    fun savedDraftIsListedReadBackFromStorageAndRemoved() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val name = theme("name").apply { inputContent = "Ann" }
        // The avatar theme has no inputContent, and only the name theme carries Ann.
        DraftManager.saveDraft(Pair(false, "t1"), listOf(theme("avatar"), name))

        val draft = DraftManager.getAllDrafts().single()
        // The title matches the name theme's inputContent.
        assertEquals("Ann", draft.title)
        assertEquals(Pair(false, "t1"), draft.botOrTempleId)
        // getThemes reloads the map from the key-value store, so this reads what was written.
        assertEquals("Ann", DraftManager.getThemes("t1")?.first { it.theme == "name" }?.inputContent)

        DraftManager.removeDraft("t1")
        // After removal, getThemes returns null rather than an empty list.
        assertNull(DraftManager.getThemes("t1"))
    }
}
