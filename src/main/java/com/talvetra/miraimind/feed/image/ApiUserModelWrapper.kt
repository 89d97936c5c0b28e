/*
 * Groups one page of user model entries with its paging info and creation info.
 */
package com.talvetra.miraimind.feed.image

import androidx.annotation.Keep
import com.talvetra.miraimind.account.bean.PageInfo

@Keep
data class ApiUserModelWrapper(
    val pageInfo: PageInfo,
    val modelInfo: CreateFeedInfo,
    val list: List<ApiUserModelBean>
)
