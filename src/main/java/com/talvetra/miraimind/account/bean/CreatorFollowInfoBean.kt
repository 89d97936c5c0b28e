/*
 * Holds one creator's social counts, all as nullable strings, with a nullable integer follow flag
 * and nested popularity data.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class CreatorFollowInfoBean(
    var following: String?, //用户关注的creator数量
    var followers: String?, //creator的粉丝数
    var interactions: String?, //互动过的用户数量
    var connectCount: String?, //创作连接数
    var msgCount: String?, //和用户之间的消息数量
    var followJudge: Int?, //当前用户与creator是否已关注(0:未关注，1:已关注)
    var popularity: CreatorPopularityInfoBean?, //Creator人气数据
)
