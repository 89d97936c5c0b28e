/*
 * Opens SingleChatActivity the way the app does. A plain Activity calls startSingleChat, the
 * intent it records is used to build the chat activity, and the main looper is then run until
 * idle.
 */
package testsupport

import android.app.Activity
import com.talvetra.miraimind.message.activity.SingleChatActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer

/** Character [botId]'s chat page, opened as the app opens it (SingleChatActivity.startSingleChat), created and idle. */
fun openedChat(botId: String): SingleChatActivity {
    // The background video never finishes loading here (no network).
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(0, -1) }
    // A bare Activity is enough as the caller; its shadow records the started intent instead of
    // launching it.
    val from = Robolectric.buildActivity(Activity::class.java).setup().get()
    SingleChatActivity.startSingleChat(from, botId, source = "test")
    return Robolectric.buildActivity(SingleChatActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        .also { ShadowLooper.idleMainLooper() }
}
