/*
 * Exposes the Activity in which the web container's page logic runs.
 */
package delegate

import android.app.Activity

/** What the web container does for one page screen, as the router gives it. */
interface ActivityDelegate {
    val activity: Activity
}
