/*
 * Submits one click event after attaching EventDataStore and enabling StatsEnvironment. It then
 * opens the mm_statistics database directly through RecordDao to check that the write landed. The
 * stored record's value is parsed as a protobuf GenericEvent, whose header type and click body
 * must match what was submitted.
 */
package com.talvetra.mmstatistics.datastore

import com.talvetra.mmstatistics.datastore.bean.RecordDao
import com.talvetra.mmstatistics.event.ClickEvent
import com.talvetra.mmstatistics.event.Event
import com.talvetra.mts.datatransfer.protobuf.GenericEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sp.StatsEnvironment

@RunWith(RobolectricTestRunner::class)
class EventDataStoreTest {
    @Test
    fun submittedClickIsStoredAsItsEvent() {
        val app = RuntimeEnvironment.getApplication()
        EventDataStore.attach(app)
        StatsEnvironment.isEnabled = true
        ClickEvent.create().page(Event.Page("home")).action(Event.Action("like")).submit()

        val dao = RecordDao(EventDbHelper(app, "mm_statistics", null).readableDatabase)
        val deadline = System.currentTimeMillis() + 5000
        // The write may happen off the calling thread, so the test polls maxId every 50 ms for up
        // to 5 seconds instead of reading at once.
        while (dao.maxId() < 1 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // The range -1 to maxId covers every row, and single() fails if anything other than one
        // record was stored.
        val stored = dao.buildRangeCursor(-1, dao.maxId()).use { dao.loadAsSequence(it).toList() }
        val event = GenericEvent.parseFrom(stored.single().value)
        assertEquals("click", event.header.eventType)
        assertEquals("home", event.clickEventBody.page)
        assertEquals("like", event.clickEventBody.action)
    }
}
