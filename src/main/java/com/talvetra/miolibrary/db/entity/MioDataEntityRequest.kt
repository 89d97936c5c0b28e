/*
 * Pairs a key with a Gson JsonObject value rather than the entity's string value.
 */
package com.talvetra.miolibrary.db.entity

import com.google.gson.JsonObject
import java.io.Serializable

data class MioDataEntityRequest(
    var key: String? = "",
    var value: JsonObject? = null
) : Serializable {
}
