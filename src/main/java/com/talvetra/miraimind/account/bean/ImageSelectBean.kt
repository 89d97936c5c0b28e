/*
 * Mutable record pairing a URL and bot id with selection and order integers.
 */
package com.talvetra.miraimind.account.bean

data class ImageSelectBean(
    var selected: Int,
    var url: String,
    var botId: String,
    var order: Int
)
