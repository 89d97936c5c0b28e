/*
 * Stores visitor preference, age and sex strings; sex defaults to "0".
 */
package com.talvetra.logic

import androidx.annotation.Keep

@Keep
data class VisitorInfoBean(

    var preference: String = "",

    var age: String = "",

    var sex: String = "0"
)
