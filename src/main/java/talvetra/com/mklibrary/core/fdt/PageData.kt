/*
 * Two Serializable page records: PageData with four nullable fields, and MGPageData, which adds
 * info. Every field stays null until it is set.
 */
package talvetra.com.mklibrary.core.fdt

import androidx.annotation.Keep

/** The data of one open page: its id, the device, and the page's user agent and title. */
@Keep
open class PageData : BaseData() {
    var uuid: String? = null
    var deviceID: String? = null
    var userAgent: String? = null
    var title: String? = null
}

/** A page's data with the extra info its page reported. */
@Keep
class MGPageData : PageData() {
    var info: String? = null
}
