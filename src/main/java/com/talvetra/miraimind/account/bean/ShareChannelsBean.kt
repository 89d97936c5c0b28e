/*
 * Wraps a list of share channels that may itself be null, so callers must handle null.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class ShareChannelsBean(val links: List<ShareChannelBean>?)
