/*
 * Holds one flag that says whether the wallet shows a dot.
 */
package com.talvetra.miraimind.pay.bean

import androidx.annotation.Keep

@Keep
data class PayRedPointBean(
    val walletDot: Boolean
)
