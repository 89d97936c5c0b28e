/*
 * Bundles image count, daily request usage against its limit, and pricing; originalPrice and
 * imageCountChangeable default to null and true.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class GenerateMellaZoBean(
    val imageCount: Int,//需要生成的图片张数
    val requestCount: Int,//今日的请求次数
    val requestLimit: Int,//每日的请求上限
    val reachLimitLevel: Int,//到达上限时的处理方式
    val pageLimit: Int,// 上限的时候，可点页面
    val requestPrice: Int,//实际上需要付费的金额
    val requestUnitPrice: Int?,//单价
    val originalPrice: Int? = null,//原价
    val imageCountChangeable: Boolean? = true,//是否可以改变imageCount
)
