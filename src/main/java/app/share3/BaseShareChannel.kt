/*
 * Provides a base share channel whose share and copyLink do nothing until a subclass overrides
 * them, plus two helpers. saveBitmap writes a JPEG named after the current time in milliseconds
 * into the camera directory. logClick records a "share_click" event.
 */
package app.share3

import android.app.Activity
import android.graphics.Bitmap
import app.analytics.ImageSaver
import app.analytics.MediaStoreHelper
import app.analytics.SensorLogger
import com.talvetra.miraimind.share.bean.ShareData
import java.io.File

open class BaseShareChannel : ShareChannel {

    override fun share(activity: Activity, data: ShareData, shareListener: ((Any?) -> Unit)?) {
    }

    override fun copyLink(activity: Activity, data: ShareData, shareListener: ((Any?) -> Unit)?) {
    }

    override fun isAvailable(): Boolean {
        return super.isAvailable()
    }

    fun saveBitmap(bitmap: Bitmap): File? {
        return ImageSaver.saveBitmapToFile(MediaStoreHelper.getCameraDirPath(),"${System.currentTimeMillis()}.jpg",bitmap)
    }

    fun logClick(sharType: String, source: String, shareId: String, eventInfo: Map<String, String>? = null) {
        val eventMap = hashMapOf<String, String>()
        // A non-empty eventInfo replaces source and shareId entirely, so only its entries plus
        // share_type are logged.
        if (eventInfo != null && eventInfo.isNotEmpty()) {
            eventMap.putAll(eventInfo)
        } else {
            eventMap["source_page"] = source
            eventMap["shared_id"] = shareId
        }
        // share_type is written last, so it overwrites any share_type key passed in eventInfo.
        eventMap["share_type"] = sharType
        SensorLogger.logMc(eventMap, "share_click")
    }

}
