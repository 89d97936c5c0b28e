/*
 * Data class carrying a single isShow Boolean, with no default value.
 */
package com.talvetra.miraimind.event

data class GoogleAdPlayStatusEvent (
    val isShow:Boolean
)
