/*
 * Declares how feeds are started, opened, modelled and given an intent, with shared constants for
 * a request code, the feed id extra key and a package-scoped progress action.
 */
package feed.entry

import android.app.Activity
import android.content.Context
import android.content.Intent
import feed.model.FeedModel

interface FeedNavigator {
    companion object FeedNavigatorDefaults {
        const val REQUEST_CODE = 10001
        const val FEED_ID_KEY = "feedId"
        /**
         * For package "com.example" this gives "com.example.action.sing.progress".
         */
        fun getProgressAction(packageName: String): String {
            return "$packageName.action.sing.progress"
        }
    }

    fun startFeed(context: Context?, intent: Intent?)

    fun sendFeedId(context: Context?, feedId: String)

    fun openFeed(activity: Activity?)

    fun createFeedModel(context: Context): FeedModel

    fun createIntent(context: Context?): Intent
}
