/*
 * Immutable data for one floating item, where the title defaults to empty and every other field is
 * required.
 */
package com.talvetra.miraimind.live.bean

class  LiveFloatDataBean(
    val content:String,
    val gotoAction:String,
    val icon:String,
    val businessId:String,
    val title:String="",
)
