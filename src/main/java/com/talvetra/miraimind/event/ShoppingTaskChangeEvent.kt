/*
 * Immutable value carrying a single Long timestamp, compared by value; no unit is given here.
 */
package com.talvetra.miraimind.event

data class ShoppingTaskChangeEvent(val timestamp: Long)
