/*
 * Wraps a non-null list of talk style entries.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class TalkStyleListResBean(val list: List<TalkStyleListBean>)
