/*
 * Mutable holder for one long_term_record row, with every field defaulted so LongTermRecordDao can
 * fill it in.
 */
package com.talvetra.mmstatistics.datastore.bean

class LongTermRecord(
    var id: Long? = null,
    var key: String = "",
    var value: ByteArray? = null,
    var lastUpdateTime: Long = 0,
    var isUploaded: Boolean = false
)
