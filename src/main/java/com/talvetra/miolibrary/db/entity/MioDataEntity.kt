/*
 * Room row of table mio_data pairing nullable key and value strings; an id of 0 lets Room generate
 * the primary key on insert.
 */
package com.talvetra.miolibrary.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "mio_data")
data class MioDataEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    @ColumnInfo(name = "key")
    var key: String? = "",
    @ColumnInfo(name = "value")
    var value: String? = ""
) : Serializable {
}
