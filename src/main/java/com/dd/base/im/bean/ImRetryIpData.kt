package com.dd.base.im.bean

/**
 * im重试ip数据
 */
data class ImRetryIpData(
    val ip: String,
    val port: Int
)
