/*
 * Holds a mutable ArrayList of IntimacyBean items and is kept from shrinking by @Keep.
 */
package com.talvetra.miraimind.bean

import androidx.annotation.Keep

@Keep
data class IntimacyResponseBean(
    val list : ArrayList<IntimacyBean>
)
