package com.dd.base.bean

import androidx.annotation.Keep

@Keep
data class ChargeBean(
    /**
    标题                 // 功能名称
     */
    var title: String?,
    /**
     * 描述               // 描述
     */
    var desc: String?,
    /**
    图标URL            // 功能图标
     */
    var icon: String?,
    /**
    金币数量             // 金币数量
     */
    var goldCount: Int?,
    /**
    原价               // 原价
     */
    var price: Double?,
    /**
    实价               // 实价
     */
    var finalPrice: Double?,
    /**
    货币类型            // 货币类型
     */
    var currency: String?,
    /**
    剩余活动时间         // 活动时间
     */
    var countdown: String?,
    /**
    按钮文本           // 按钮文本
     */
    var buttonText: String?
)
