/*
 * Holds one label's ids, names, weight, order and NSFW filter value as mutable fields.
 */
package com.talvetra.miraimind.account.bean

class QuickLabelBean(var labelId:String = "",
                     var tagName:String = "",
                     var tagEnName:String = "",
                     var officialTagId:String = "",
                     var weight:Double = 1.0,
                     var sort:Boolean = false,
                     var labelOrder:Int = 1,
                     var nsfwFilter:Int = 0) {
    /**
     * Both display flags start true and are set only after construction.
     */
    var show = true
    var showNsfw = true
}
