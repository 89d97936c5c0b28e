/*
 * Holds an audience total, an action target and a list of entries.
 */
package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep

@Keep
data class AudienceListBean(
    var total: String?,
    var actionGoto: String?,
    var list: ArrayList<String>?,
)
