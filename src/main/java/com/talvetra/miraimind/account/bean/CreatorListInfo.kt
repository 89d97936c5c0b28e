package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

//用户的创作者列表
@Keep
data class CreatorListInfo(
    var list: ArrayList<CreatorListInfoBean>?, //creator信息列表
    var total: Int, //总数量
    var remain: Int, //剩余创建数量
    var transmit: String, //透传下标，用于请求下一批数据
)
