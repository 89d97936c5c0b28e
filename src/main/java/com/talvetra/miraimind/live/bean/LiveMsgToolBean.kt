/*
 * A tool entry with a title, a resource id and an optional click callback that defaults to null.
 */
package com.talvetra.miraimind.live.bean

class LiveMsgToolBean(
    val title:String,
    val resId:Int,
    val clickCallBack:(()->Unit)?=null
)
