/*
 * Data holder whose isCorrect check passes whenever zipUrl is non-empty.
 */
package com.talvetra.miraimind.world

import androidx.annotation.Keep

@Keep
data class OperaBean(
    val story:String,
    val opera:String,
    val zipUrl:String
){
    fun isCorrect() = zipUrl.isNotEmpty()
}
