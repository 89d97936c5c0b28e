/*
 * Default event handling: both methods run under the engine's shared lock, which the event worker
 * also holds while it polls the store.
 */
package com.talvetra.miolibrary.event

import com.talvetra.miolibrary.db.entity.MioDataEntity
import sk.EventValidator
import tk.MioEngine
import wk.EventStore
import yk.MioLog

class MioHandleEventDefaultImpl : AbstractHandleEvent {
    // 写入db
    override fun handleEvent(mioDataEntity: MioDataEntity): Boolean {
        val engine = MioEngine.engine
        engine.getLock().lock()
        return try {
            val store = EventStore.instance
            store.saveEvent(mioDataEntity)
            if (EventValidator.instance.shouldSave(mioDataEntity)) {
                store.dispatchEvent(mioDataEntity)
            }
            true
        } catch (e: Exception) {
            MioLog.instance.logError(e.message ?: "handleEvent error!!")
            false
        } finally {
            engine.getLock().unlock()
        }
    }

    /**
     * Returns 0 when the store has nothing, -1 when the batch is rejected or an exception occurs,
     * and otherwise the number of events dispatched.
     */
    override fun handleEventFromDb(number: Int): Int {
        val engine = MioEngine.engine
        engine.getLock().lock()
        return try {
            val store = EventStore.instance
            val events = store.loadEvents(number)
            if (events.isEmpty()) return 0

            if (!EventValidator.instance.shouldSaveBatch(events)) return -1

            store.dispatchEvents(events)
            events.size
        } catch (e: Exception) {
            MioLog.instance.logError(e.message ?: "handleDbEvent error!!")
            -1
        } finally {
            engine.getLock().unlock()
        }
    }

}
