/*
 * Nullable VIP level number and icon string for a creator.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class CreatorVipInfoBean(
        var vipLevel: Int?,
        var vipIcon: String?
)
