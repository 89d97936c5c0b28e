/*
 * Mutable data holder carrying a single integer balance.
 */
package com.talvetra.biz.giftlib.event

data class RechargeChangedEvent(
    var balance: Int
)
