/*
 * Holds a banner's icon URL and the URL it leads to.
 */
package com.talvetra.miraimind.bean

import androidx.annotation.Keep

@Keep
data class BannerBean(val iconUrl: String, val gotoUrl: String)
