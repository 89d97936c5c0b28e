/*
 * Holds a Long timestamp and three Int coin counts, all compared by value.
 */
package com.talvetra.miraimind.event

data class MoneyChangeEvent(val timestamp: Long, val giftCoinNum: Int, val chatCoinNum: Int, val coinNum: Int)
