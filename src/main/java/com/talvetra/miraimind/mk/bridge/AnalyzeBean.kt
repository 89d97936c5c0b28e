/*
 * Immutable holder for an event name, an event type and a map of string parameters; the map itself
 * is still mutable.
 */
package com.talvetra.miraimind.mk.bridge

import androidx.annotation.Keep

@Keep
data class AnalyzeBean(
        val eventName: String,
        val eventType: String,
        val param: HashMap<String, String>
)
