/*
 * Gson-mapped version record with checks that let callers reject an unset version or an unexpected
 * type.
 */
package talvetra.com.mklibrary.fep

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class FepVersion {
    @SerializedName("version")
    @Expose
    var version: Long = 0

    @SerializedName("type")
    @Expose
    var type: Int = 0

    @SerializedName("versionStr")
    @Expose
    var tag: String? = null

    /**
     * Returns false for zero or negative values, including the default 0 left when JSON omits
     * version.
     */
    fun isSafe(): Boolean {
        return version > 0
    }

    /**
     * Returns false when no types are passed; for example, type 2 checked against (1, 2) is true.
     */
    fun isSupportType(vararg types: Int): Boolean {
        return types.any { it == type }
    }
}
