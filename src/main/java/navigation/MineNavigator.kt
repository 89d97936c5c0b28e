/*
 * Starts screens with plain explicit intents from the given activity; it keeps no state and
 * returns nothing.
 */
package navigation

import android.app.Activity
import android.content.Intent
import com.talvetra.miraimind.account.EditUserProfileActivity

/** Screens the Me tab opens. */
object MineNavigator {

    /** The avatar is picked on the profile editing screen. */
    fun openAvatarPicker(activity: Activity) {
        activity.startActivity(Intent(activity, EditUserProfileActivity::class.java))
    }
}
