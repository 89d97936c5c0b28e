/*
 * Data class pairing a key with a text value, and it has no uploaded flag.
 */
package com.talvetra.mmstatistics.datastore.bean

data class RecordInfo(
    var id: Long? = null,
    var key: String = "",
    var value: String = "",
    var lastUpdateTime: Long = 0
)
