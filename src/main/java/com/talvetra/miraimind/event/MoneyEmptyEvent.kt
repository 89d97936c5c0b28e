/*
 * Holds an Int popUp and a goto string; equality compares both fields.
 */
package com.talvetra.miraimind.event

data class MoneyEmptyEvent(val popUp: Int, val goto: String)
