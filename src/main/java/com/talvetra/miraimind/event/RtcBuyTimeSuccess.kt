/*
 * Immutable value holding only a user identifier string, with data class equality.
 */
package com.talvetra.miraimind.event

data class RtcBuyTimeSuccess(val userId: String)
