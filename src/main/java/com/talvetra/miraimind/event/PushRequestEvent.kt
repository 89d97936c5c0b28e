/*
 * A plain class rather than a data class, so two instances with the same goto are not equal.
 */
package com.talvetra.miraimind.event

class PushRequestEvent(
    val goto: String
)
