/*
 * Each channel implements share and copyLink for the given ShareData and may report through the
 * optional listener; the other two checks answer true unless a channel overrides them.
 */
package app.share3

import android.app.Activity
import com.talvetra.miraimind.share.bean.ShareData

/** One way of sharing (an app, a link, an image); the share sheet lists the available ones. */
interface ShareChannel {
    fun share(activity: Activity, data: ShareData, shareListener: ((Any?) -> Unit)?)

    fun copyLink(activity: Activity, data: ShareData, shareListener: ((Any?) -> Unit)?)

    fun isAvailable(): Boolean = true

    /** Whether the channel shares the (short) share address, so it waits for it. */
    fun requiresShareUrl(): Boolean = true
}
