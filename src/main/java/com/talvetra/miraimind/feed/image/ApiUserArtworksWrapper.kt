/*
 * Bundles one page of artwork entries with its paging info and a publishInfo that can be
 * reassigned.
 */
package com.talvetra.miraimind.feed.image

import androidx.annotation.Keep
import com.talvetra.miraimind.account.bean.PageInfo

@Keep
data class ApiUserArtworksWrapper(
        val pageInfo: PageInfo,
        val list: List<ApiUserArtworksBean>,
        var publishInfo:CreateFeedInfo)
