/*
 * Wraps a single integer result named res, and @Keep protects it from code shrinking.
 */
package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep

@Keep
data class LiveOrderBean(
   var res:Int
)
