/*
 * Wraps a list of style options; the list reference itself can be reassigned.
 */
package com.talvetra.miraimind.account.bean

data class ImageStyleListBean(
    var list: List<ImageStyleBean>
)
