/*
 * Wraps a nullable list of BotInfoInformationBean entries that is null by default.
 */
package com.talvetra.miraimind.multiimage.bean

import androidx.annotation.Keep

@Keep
data class BotInfoInformationListBean(
    val list: List<BotInfoInformationBean>? = null
)
