package com.talvetra.miraimind.feed.image

import androidx.annotation.Keep

/**
 * [ApiFeedBeanWrapper]
 * 这是feed的接口数据
 */
@Keep
data class ApiFeedBeanWrapper(
    val remain: Int,
    val transmit: String,
    val list: List<ApiFeedThemeBean>
)
