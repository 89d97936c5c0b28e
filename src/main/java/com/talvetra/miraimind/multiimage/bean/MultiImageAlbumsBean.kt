/*
 * One page of an owner's albums; albums, empty-album info and paging info default to null.
 */
package com.talvetra.miraimind.multiimage.bean

import androidx.annotation.Keep
import com.talvetra.miraimind.account.bean.PageInfo

@Keep
data class MultiImageAlbumsBean(
    val owner: String,
    val albums: List<MultiImageAlbumInfo>? = null,
    val emptyAlbumsInfo: EmptyAlbumsInfo? = null,
    val pageInfo: PageInfo? = null
)
