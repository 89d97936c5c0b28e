/*
 * Wraps a key and its JSON value in a new event entity, passing 0 as the first constructor
 * argument.
 */
package com.talvetra.miolibrary.event

import com.talvetra.miolibrary.db.entity.MioDataEntity

class MioEventCreator {

    companion object {
        fun createEvent(key: String, jsonValue: String): MioDataEntity {
            return MioDataEntity(
                0,
                key,
                jsonValue
            )
        }
    }
}
