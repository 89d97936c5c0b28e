/*
 * Mutable counters for messages, popularity and connectors, each held as a nullable string.
 */
package com.talvetra.miraimind.user.bean

import androidx.annotation.Keep

@Keep
data class MetricCollect(
    var msgCount: String? = null,
    var popularity: String? = null,
    var connectorNum: String? = null,
)
