/*
 * Decides whether a dialog may be shown, based on the screen currently at the top of the app. Each
 * scene name in sceneChecks maps to a lambda that asks ActivityStackTracker for the top activity.
 * For the home tabs, the lambda also asks which tab fragment MainActivity reports. matchesScenes
 * runs these lambdas against a dialog's disallowed and allowed scene lists. Nothing is cached, so
 * every call reflects the activity stack at that moment.
 */
package app.dialogqueue

import com.talvetra.logic.LoginActivity
import com.talvetra.logic.VisitorPreferenceActivity
import com.talvetra.miraimind.account.CreateHandleActivity
import com.talvetra.miraimind.account.CreateProfileActivity
import com.talvetra.miraimind.account.CreatorActivity
import com.talvetra.miraimind.account.ImageGenerateActivity
import com.talvetra.miraimind.account.fragment.MineFragment
import com.talvetra.miraimind.advancedimage.detail.AdvancedImageDetailActivity
import com.talvetra.miraimind.dialogqueue.PopupSceneEnum
import com.talvetra.miraimind.feed.FeedFragment
import com.talvetra.miraimind.feed.image.create.CreateArtworksActivity
import com.talvetra.miraimind.fragment.home.HomeFragment
import com.talvetra.miraimind.live.LiveRoomActivity
import com.talvetra.miraimind.live.LiveWelcomeActivity
import com.talvetra.miraimind.main.MainActivity
import com.talvetra.miraimind.message.activity.ChatMemoSelectActivity
import com.talvetra.miraimind.message.activity.SingleChatActivity
import com.talvetra.miraimind.message.msg.feed.SingleValriRiaActivity
import com.talvetra.miraimind.message.msg.group.GroupChatActivity
import com.talvetra.miraimind.message.session.SessionListFragment
import com.talvetra.miraimind.mk.activity.BaseMkActivity
import com.talvetra.miraimind.multiimage.CreateMultiImageActivity
import com.talvetra.miraimind.multiimage.MultiImageAlbumActivity
import com.talvetra.miraimind.multiimage.MultiImagePreviewActivity
import com.talvetra.miraimind.multiimage.UnlockMultiImageActivity
import com.talvetra.miraimind.profile.BotInfoActivity
import com.talvetra.miraimind.setting.preference.SettingPreferenceActivity
import com.talvetra.miraimind.message.msg.imgpre.ImagePreAct

/**
 * Map of scene names to the function that checks whether that scene is showing
 */
val sceneChecks = mapOf(
    PopupSceneEnum.SingleValriRiaPage.toString() to { isSingleValriRiaShowing() },
    PopupSceneEnum.CreateOrEditArtworks.toString() to { isCreateArtworksShowing() },
    PopupSceneEnum.BotDetailPage.toString() to { isBotInfoShowing() },
    PopupSceneEnum.ChatDetailPage.toString() to { isSingleChatShowing() },
    PopupSceneEnum.CreateCharacter.toString() to { isCreateHandleShowing() },
    PopupSceneEnum.GroupChatDetailPage.toString() to { isGroupChatShowing() },
    PopupSceneEnum.PictureGeneration.toString() to { isImageGenerateShowing() },
    PopupSceneEnum.WKWebController.toString() to { isMkActivityShowing() },
    PopupSceneEnum.LoginPage.toString() to { isLoginShowing() },
    PopupSceneEnum.MultiImageAlbumsPage.toString() to { isMultiImageAlbumShowing() },
    PopupSceneEnum.GenerateResult.toString() to { isAdvancedImageDetailShowing() },
    PopupSceneEnum.LiveRoomPage.toString() to { isLiveRoomShowing() },
    PopupSceneEnum.ChatMemoPage.toString() to { isChatMemoSelectShowing() },
    PopupSceneEnum.creator_detail.toString() to { isCreatorShowing() },
    PopupSceneEnum.PreferencePage.toString() to { isPreferenceShowing() },
    PopupSceneEnum.MultiImagePage.toString() to { isMultiImageCreateShowing() },
    PopupSceneEnum.UnlockImagePage.toString() to { isUnlockImageShowing() },
    PopupSceneEnum.HomeMainPage.toString() to { isMainActivityShowing() },
    PopupSceneEnum.HomeMainPageMain.toString() to { isHomeMainShowing() },
    PopupSceneEnum.HomeMainPageFeed.toString() to { isFeedMainShowing() },
    PopupSceneEnum.HomeMainPageSession.toString() to { isSessionListShowing() },
    PopupSceneEnum.HomeMainPageMine.toString() to { isMineShowing() },
    PopupSceneEnum.ImagePreviewPage.toString() to { isImagePreviewShowing() },
    PopupSceneEnum.MultiImagePreviewPage.toString() to { isMultiImagePreviewShowing() },
    PopupSceneEnum.CreateCharacterCards.toString() to { isCreateProfileShowing() }
)

/**
 * Each of these checks reads the top activity afresh when its lambda is invoked. A screen that has
 * since been covered by another activity therefore no longer matches.
 */
private fun isSingleValriRiaShowing(): Boolean {
    return ActivityStackTracker.findTopActivity() is SingleValriRiaActivity
}

private fun isCreateArtworksShowing(): Boolean {
    return ActivityStackTracker.findTopActivity() is CreateArtworksActivity
}

private fun isAdvancedImageDetailShowing(): Boolean {
    return ActivityStackTracker.findTopActivity() is AdvancedImageDetailActivity
}

/**
 * Either the live room or its welcome screen counts as the live room scene. The tracker is queried
 * once per operand, so each side reads the stack separately.
 */
private fun isLiveRoomShowing(): Boolean {
    return ActivityStackTracker.findTopActivity() is LiveRoomActivity || ActivityStackTracker.findTopActivity() is LiveWelcomeActivity
}

private fun isChatMemoSelectShowing(): Boolean {
    return ActivityStackTracker.findTopActivity() is ChatMemoSelectActivity
}

private fun isCreatorShowing(): Boolean {
    return ActivityStackTracker.findTopActivity() is CreatorActivity
}

/**
 * Both the settings preference screen and the visitor preference screen satisfy the preference
 * scene.
 */
private fun isPreferenceShowing(): Boolean {
    return ActivityStackTracker.findTopActivity() is SettingPreferenceActivity || ActivityStackTracker.findTopActivity() is VisitorPreferenceActivity
}

private fun isMultiImageCreateShowing(): Boolean {
    return ActivityStackTracker.findTopActivity() is CreateMultiImageActivity
}

private fun isUnlockImageShowing(): Boolean {
    return ActivityStackTracker.findTopActivity() is UnlockMultiImageActivity
}

/**
 * This is true for any selected tab. So the plain home scene matches whenever MainActivity is on
 * top, while the four tab-specific checks below narrow it to one fragment.
 */
private fun isMainActivityShowing(): Boolean {
    return ActivityStackTracker.findTopActivity() is MainActivity
}

/**
 * The is-check smart-casts activity, which is what allows getMainTabFragment to be called. The &&
 * short-circuits, so that call is never made for other activities. For example, MainActivity on
 * top with FeedFragment selected gives false here and true in isFeedMainShowing.
 */
private fun isHomeMainShowing(): Boolean {
    val activity = ActivityStackTracker.findTopActivity()
    return activity is MainActivity && activity.getMainTabFragment() is HomeFragment
}

private fun isFeedMainShowing(): Boolean {
    val activity = ActivityStackTracker.findTopActivity()
    return activity is MainActivity && activity.getMainTabFragment() is FeedFragment
}

private fun isBotInfoShowing(): Boolean {
    return ActivityStackTracker.findTopActivity() is BotInfoActivity
}

private fun isSessionListShowing(): Boolean {
    val activity = ActivityStackTracker.findTopActivity()
    return activity is MainActivity && activity.getMainTabFragment() is SessionListFragment
}

private fun isMineShowing(): Boolean {
    val activity = ActivityStackTracker.findTopActivity()
    return activity is MainActivity && activity.getMainTabFragment() is MineFragment
}

private fun isImagePreviewShowing(): Boolean {
    return ActivityStackTracker.findTopActivity() is ImagePreAct
}

private fun isMultiImagePreviewShowing(): Boolean {
    return ActivityStackTracker.findTopActivity() is MultiImagePreviewActivity
}

private fun isCreateProfileShowing(): Boolean {
    return ActivityStackTracker.findTopActivity() is CreateProfileActivity
}

private fun isSingleChatShowing(): Boolean {
    return ActivityStackTracker.findTopActivity() is SingleChatActivity
}

private fun isCreateHandleShowing(): Boolean {
    return ActivityStackTracker.findTopActivity() is CreateHandleActivity
}

private fun isGroupChatShowing(): Boolean {
    return ActivityStackTracker.findTopActivity() is GroupChatActivity
}

private fun isImageGenerateShowing(): Boolean {
    return ActivityStackTracker.findTopActivity() is ImageGenerateActivity
}

/**
 * Because the test uses is, any subclass of BaseMkActivity on top also satisfies this scene. The
 * same holds for every class tested in this file.
 */
private fun isMkActivityShowing(): Boolean {
    return ActivityStackTracker.findTopActivity() is BaseMkActivity
}

private fun isLoginShowing(): Boolean {
    return ActivityStackTracker.findTopActivity() is LoginActivity
}

private fun isMultiImageAlbumShowing(): Boolean {
    return ActivityStackTracker.findTopActivity() is MultiImageAlbumActivity
}

/**
 * Checks whether the current scene permits showing a dialog
 * @param disallowed The disallowed scenes
 * @param allowed The allowed scenes
 * @return The result of this check
 */
fun matchesScenes(disallowed: List<String>?, allowed: List<String>?): Boolean {
    // A non-empty disallowed list wins: no disallowed scene may be showing.
    // Otherwise a non-empty allowed list requires at least one allowed scene to be showing.
    return if (!disallowed.isNullOrEmpty()) {
        // A name with no entry in sceneChecks gives null, which is not true, so unknown names
        // never block a dialog. The allowed list is not consulted on this path at all. For
        // example, a disallowed list holding the login scene's string and an unknown string, with
        // LoginActivity on top, returns false because the login lambda yields true.
        disallowed.all { sceneChecks[it]?.invoke() != true }
    } else if (!allowed.isNullOrEmpty()) {
        // Unknown names count as not showing here too, so an allowed list made only of unmapped
        // strings always gives false. For example, with only the feed tab scene allowed,
        // MainActivity showing FeedFragment returns true, and showing MineFragment returns false.
        allowed.any { sceneChecks[it]?.invoke() == true }
    } else {
        // Both lists are null or empty, return true
        true
    }
}
