/*
 * Three reassignable Strings, each nullable, so callers must handle absent values.
 */
package com.talvetra.miraimind.bean

data class NetExtEntity(
    var localTime: String?,
    var net: String?,
    var timeZone: String?
)
