/*
 * Gson-mapped request body carrying an appId and a version string, both empty until the caller
 * sets them.
 */
package talvetra.com.mklibrary.fep.download

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class OfflineMgsRequest {
    @SerializedName("appId")
    @Expose
    var appId: String = ""

    @SerializedName("version")
    @Expose
    var version: String = ""
}
