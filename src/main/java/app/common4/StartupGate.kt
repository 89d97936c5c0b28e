package app.common4

import android.content.Context
import app.common2.ensureLoggedIn
import guide.GoldGuide
import app.storage.KvDelegate
import prefs.KeyValueStore

/**
 * Startup gate for the privacy agreement and the gold guide.
 */
object StartupGate {

    /**
     * On the first call shows the gold guide, remembers that and returns false;
     * afterwards returns the result of [ensureLoggedIn].
     */
    @JvmStatic
    fun shouldShowGoldGuide(context: Context, permission: String? = null): Boolean {
        // The flag is stored only after the guide is shown, so each install shows it once.
        if (!KvDelegate.getInstance().getBoolean("first_show_gold_nitoce", false)) {
            GoldGuide.show(context)
            KvDelegate.getInstance()
                .saveValue("first_show_gold_nitoce", true)
            // Returns false on the first call even when the user is logged in.
            return false
        }
        return ensureLoggedIn(permission)
    }

    /**
     * False until the agreement flag has been saved as true.
     */
    @JvmStatic
    fun isPrivacyAgreed(): Boolean {
        // Read from the store the agreement is saved in (WelcomeActivity, MyApplication).
        return KeyValueStore.getBoolean("miraimind_is_agree_privacy", false)
    }
}
