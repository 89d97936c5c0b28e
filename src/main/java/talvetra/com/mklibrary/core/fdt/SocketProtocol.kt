/*
 * Gson-mapped socket message envelope: the type string tags the message and data carries its
 * BaseData payload, null when absent.
 */
package talvetra.com.mklibrary.core.fdt

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 协议数据
 */
@Keep
class SocketProtocol : Serializable {
    @SerializedName("type")
    @Expose
    var type = ""
    @SerializedName("data")
    @Expose
    var data: BaseData? = null
}
