/*
 * Holds one selectable age option and its display texts.
 */
package com.talvetra.logic

import androidx.annotation.Keep

@Keep
data class AgeInfoBean(

    var ageKey: String = "",

    var ageText: String = "",

    var ageTextTips : String = "",

    var isSelect : Boolean = false) {

    /**
     * Allowed only when ageKey is non-empty.
     */
    fun isAllow(): Boolean {
        return ageKey.isNotEmpty()
    }
}
