/*
 * Mutable holder for one record row, with every field defaulted so RecordDao can fill it in.
 */
package com.talvetra.mmstatistics.datastore.bean

class Record(
    var id: Long? = null,
    var key: String = "",
    var value: ByteArray? = null,
    var lastUpdateTime: Long = 0,
    var isUploaded: Boolean = false
)
