package com.talvetra.miraimind.live.event

import com.talvetra.miraimind.live.bean.ComingUserData

/**
 * 更新coming用户列表
 *
 */
data class UpdateComingEvent(
    val type: Int,
    val count: String,
    val list: ArrayList<ComingUserData>
)
