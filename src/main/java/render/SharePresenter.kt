/*
 * Unit? lets a presenter report whether it handled the data or declined it.
 */
package render

import android.app.Activity
import com.talvetra.miraimind.share.bean.ShareData

/** Shows one kind of share data in the share dialog; null when the data has nothing to show. */
interface SharePresenter {
    fun share(activity: Activity, data: ShareData): Unit?
}
