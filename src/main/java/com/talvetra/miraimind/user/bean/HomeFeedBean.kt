/*
 * One page of feed results, holding page counters and a list of FeedInfo items.
 */
package com.talvetra.miraimind.user.bean

import androidx.annotation.Keep
import com.talvetra.miraimind.user.FriendUserInfo

@Keep
class HomeFeedBean {
    var page               = 0     // 当前实际页码
        private set
    var remain             = 0     // >0仍有下一页，=0没有下一页
        private set
    var total              = 0     // 总条数
        private set
    val transmit           = ""   // 透传下页的用
    /**
     * Null until assigned, and the private setter lets only this class assign it.
     */
    var list: List<FeedInfo>? = null
        private set


    /**
     * Each item has a theme (default 1), an untyped extra map and a FriendUserInfo source.
     */
    @Keep
    data class FeedInfo(
        val theme: Int = 1,
        val extra: Map<*, *>? = null,
        var source: FriendUserInfo,
    )
}
