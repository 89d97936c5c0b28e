/*
 * Contract for handling one event and for processing a batch of stored events.
 */
package com.talvetra.miolibrary.event

import com.talvetra.miolibrary.db.entity.MioDataEntity

interface AbstractHandleEvent {
    fun handleEvent(mioDataEntity: MioDataEntity): Boolean
    fun handleEventFromDb(number: Int): Int
}
