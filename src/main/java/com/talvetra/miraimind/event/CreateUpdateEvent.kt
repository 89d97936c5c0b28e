/*
 * Holds a String timestamp, an Int type and used and total counts, compared by value.
 */
package com.talvetra.miraimind.event

data class CreateUpdateEvent(
    val timeStamp: String,
    val type: Int,
    val numUsed: Int,
    val numTotal: Int
)
