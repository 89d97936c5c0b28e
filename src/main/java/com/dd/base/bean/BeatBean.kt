package com.dd.base.bean

/**
 * 心跳中获取的ui类
 *
 * @property uid String
 * @property ts 时间戳
 * @property appId String
 */
data class BeatBean(
    var uid: String,
    var ts: Long,
    var appId: String,
)
