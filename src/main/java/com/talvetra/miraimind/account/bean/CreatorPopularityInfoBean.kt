/*
 * Nullable string figures for a creator's popularity: a total plus chat and gift counts.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class CreatorPopularityInfoBean(
    var total: String?,
    var chatCount: String?,
    var giftCount: String?,
)
