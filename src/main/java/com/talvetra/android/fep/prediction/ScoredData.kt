/*
 * A Gson-serialized record holding an identifier, version numbers, download URLs, a page type and
 * a score. @Keep preserves it from code shrinking.
 */
package com.talvetra.android.fep.prediction

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class ScoredData(
    @Expose
    var bid:String? = "",
    @Expose
    var version: Long = 0,
    @Expose
    var newest_version: Long = 0,
    @Expose
    var zip_url: String? = "",
    @Expose
    var patch_url: String? = "",
    @Expose
    var pageType: String?,
    @Expose
    var score:Int? = 0) {

    /**
     * Only bid and newest_version count here. Records that differ just in score, URLs or version
     * are equal, so LimitedLinkedHashSet merges them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ScoredData

        if (bid != other.bid) return false
        if (newest_version != other.newest_version) return false

        return true
    }

    override fun hashCode(): Int {
        // For a null bid, Kotlin's hashCode returns 0, so this stays consistent with equals.
        var result = bid.hashCode()
        result = 31 * result + newest_version.hashCode()
        return result
    }

    override fun toString(): String {
        return "{$bid,$newest_version}"
    }
}
