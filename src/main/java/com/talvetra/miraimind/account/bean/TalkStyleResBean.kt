/*
 * Wraps a non-null list of CateListBean items.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class TalkStyleResBean(val list: List<CateListBean>)
