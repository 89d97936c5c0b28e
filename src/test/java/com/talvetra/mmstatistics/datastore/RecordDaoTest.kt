/*
 * Exercises RecordDao on the mm_statistics database: insertion with a duplicate key, reading by id
 * range, and deleting by range.
 */
package com.talvetra.mmstatistics.datastore

import com.talvetra.mmstatistics.datastore.bean.Record
import com.talvetra.mmstatistics.datastore.bean.RecordDao
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecordDaoTest {
    @Test
    fun storedRecordsAreReadBackByRangeAndDeletedAfterUpload() {
        val dao = RecordDao(EventDbHelper(RuntimeEnvironment.getApplication(), "mm_statistics", null).writableDatabase)
        val records = listOf("a", "b", "c", "a").map { Record(key = it, value = it.toByteArray()) }
        dao.insertOrIgnore(records)

        assertEquals(-1L, records[3].id) // a repeated key is not stored twice
        // The three distinct keys a, b and c get ids 1, 2 and 3.
        assertEquals(3L, dao.maxId())
        // The range 1 to 3 returns b and c (ids 2 and 3), so the lower bound is exclusive and the
        // upper bound inclusive.
        val read = dao.buildRangeCursor(1, 3).use { dao.loadAsSequence(it).toList() }
        assertEquals(listOf("b", "c"), read.map { String(it.value!!) })

        // The same bounds make (-1, 2) remove ids 1 and 2, which leaves only c.
        dao.delete(-1, 2)
        assertEquals(listOf("c"), dao.buildRangeCursor(-1, 3).use { dao.loadAsSequence(it).map { r -> r.key }.toList() })
    }
}
