/*
 * Gson-mapped request body pairing bid with a version string, both empty until set before
 * serialization.
 */
package talvetra.com.mklibrary.fep.download

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class OfflineMkRequest {
    @SerializedName("bid")
    @Expose
    var bid: String = ""

    @SerializedName("version")
    @Expose
    var version: String = ""
}
