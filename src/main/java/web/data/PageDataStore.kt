/*
 * Keeps page records in an insertion-ordered map keyed by web view id. addPage stores an
 * MGPageData that holds info. The title and user agent setters create a plain PageData with the
 * device model when the id is absent, and otherwise update the stored record.
 */
package web.data

import talvetra.com.mklibrary.core.fdt.MGPageData
import talvetra.com.mklibrary.core.fdt.PageData
import device.info2.DeviceInfo3

class PageDataStore {

    var pages : LinkedHashMap<String, PageData> = LinkedHashMap()


    fun addPage(webViewId: String, info: String) {
         // This replaces any existing record for the id, so a title or user agent set earlier is
         // lost.
         pages[webViewId] = MGPageData().apply {
            this.uuid = webViewId
            this.deviceID = DeviceInfo3.getModel()
            this.info = info
        }
    }

    private fun createPage(uuid: String): PageData {
         return PageData().apply {
            this.uuid = uuid
            this.deviceID = DeviceInfo3.getModel()
        }.also {
             pages[uuid] = it
         }
    }

    fun clear() {
        pages.clear()
    }

    fun getPage(uuid: String?): PageData? {
        // A null or empty id returns null without touching the map.
        return if (uuid.isNullOrEmpty()) null else pages[uuid]
    }

    fun removePage(uuid: String?) {
        uuid ?: return
        pages.remove(uuid)
    }

    fun setUserAgent2(uuid: String?, userAgent: String?) {
        uuid ?: return
        if (pages[uuid] == null) {
            createPage(uuid).userAgent = userAgent
        } else {
            pages[uuid]?.userAgent = userAgent
        }
    }
    
    fun setTitle2(uuid: String?, title: String?) {
        uuid ?: return

        if (pages[uuid] == null) {
            createPage(uuid).title = title
        } else {
            pages[uuid]?.title = title
        }
    }
}
