/*
 * Picks one lifecycle observer for an activity from its start URL, keeps it, and forwards
 * extra-page requests to it. attachObserver must run first; until it finds a match,
 * forwardToObserver does nothing.
 */
package lifecycle

import android.net.Uri
import com.talvetra.miraimind.account.bean.CharacterImagePickerDraft
import com.talvetra.miraimind.mk.activity.BaseMkActivity
import com.talvetra.miraimind.mk.activity.foreground.BaseMkLifecycleObserver
import com.talvetra.miraimind.mk.activity.foreground.GenerateImageLifecycleObserver

class ForegroundObserverHolder {
    private var observer: BaseMkLifecycleObserver? = null

    fun createObserver(activity: BaseMkActivity, url: String): BaseMkLifecycleObserver? {
        val uri = Uri.parse(url)
        val extraPage = uri.getQueryParameter("_foreground_extra")
        // Only a _foreground_extra value of "image" yields an observer; a missing parameter or any
        // other value returns null.
        return when (extraPage) {
            "image" -> {
                GenerateImageLifecycleObserver(activity, url)
            }
            else -> {
                null
            }
        }
    }

    fun attachObserver(activity: BaseMkActivity, startUrl: String) {
        // A URL without a match sets observer back to null, so later forwards are dropped.
        observer = createObserver(activity, startUrl)?.apply {
            activity.lifecycle.addObserver(this)
        }
    }

    fun forwardToObserver(
        id: String, orm: Boolean = true, form: Int = 0,
        source: String = "", from: String = "",
        settings: CharacterImagePickerDraft? = null,
        param: Int = 0) {
        observer?.showExtraPage(id, orm, form, source, from, settings, param)
    }
}
