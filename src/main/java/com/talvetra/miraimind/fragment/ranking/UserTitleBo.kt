/*
 * Optional user title name, icon and background colour, each null by default.
 */
package com.talvetra.miraimind.fragment.ranking

import androidx.annotation.Keep

@Keep
data class UserTitleBo(
    val titleName:String? = null,
    val titleIcon:String? = null,
    val titleBgColor:String? = null
)
