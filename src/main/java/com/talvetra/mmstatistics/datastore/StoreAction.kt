/*
 * Lists the batch actions the statistics buffer passes on: insert a record, insert a long-term
 * record, or upload. Upload carries no data, so it is a single object.
 */
package com.talvetra.mmstatistics.datastore

import com.talvetra.mmstatistics.datastore.bean.LongTermRecord
import com.talvetra.mmstatistics.datastore.bean.Record

/** What the store's buffer hands to the database in one batch. */
sealed class StoreAction {
    class Insert(val record: Record) : StoreAction()
    class InsertLongTerm(val record: LongTermRecord) : StoreAction()
    object Upload : StoreAction()
}
