/*
 * Maps Record objects to the record SQLite table, and AbstractDao calls bindValues, readEntity and
 * updateKeyAfterInsert for the generic work. Reading and deleting both use the same half-open id
 * range, and deletes here have no age check.
 */
package com.talvetra.mmstatistics.datastore.bean

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import com.talvetra.mmstatistics.datastore.AbstractDao
import com.talvetra.mmstatistics.datastore.Index
import com.talvetra.mmstatistics.datastore.Property
import com.talvetra.mmstatistics.datastore.TableInfo

class RecordDao(db: SQLiteDatabase) : AbstractDao<Record>(db, tableHelper) {

    /**
     * Returns at most LIMIT rows with id in (start, end], and the query sets no ORDER BY; for
     * example, start=100 and end=200 covers ids 101 to 200.
     */
    fun buildRangeCursor(
        start: Long,
        end: Long,
        LIMIT: Long = 10000L,
    ): Cursor {
        return db.rawQuery(
            "$selectAll WHERE T.${Id.TName} > ? and T.${Id.TName} <= ? limit ?",
            arrayOf(start.toString(), end.toString(), LIMIT.toString())
        )
    }

    public fun delete(start: Long, end: Long) {
        // Removes the whole (start, end] range with no row limit, so rows that fell past a
        // cursor's LIMIT in that range are deleted too.
        db.compileStatement("DELETE FROM \"$TableName\" WHERE ${Id.TName} > $start and ${Id.TName} <= $end ").execute()
    }

    public fun maxId() : Long {
        // Returns -1 when the query throws, including the empty-table case where
        // simpleQueryForLong finds no row.
        var value = -1L
        try {
            value = db.compileStatement(
                "SELECT ${Id.TName} FROM $TableName order by ${Id.TName} desc limit 1"
            ).simpleQueryForLong()
        } catch (e: Exception) {
        }

        return value
    }

    /** @inheritdoc */
    override fun getKey(entity: Record): Long? {
        return entity.id
    }

    override fun bindValues(
        stmt: SQLiteStatement,
        entity: Record,
    ) {
        // Clearing first makes a null id or value bind as SQL NULL, instead of keeping an earlier
        // binding on this statement.
        stmt.clearBindings()

        val id = entity.id
        if (id != null) {
            stmt.bindLong(1, id)
        }
        stmt.bindString(2, entity.key)

        if (entity.value != null) {
            stmt.bindBlob(3, entity.value)
        }
        stmt.bindLong(4, entity.lastUpdateTime)
        // The flag is stored as 1 or 0, and readEntity reads any nonzero value back as true.
        stmt.bindLong(5, if (entity.isUploaded) 1L else 0L)
    }

    override fun updateKeyAfterInsert(
        entity: Record,
        rowId: Long,
    ) {
        entity.id = rowId
    }

    override fun readEntity(cursor: Cursor, offset: Int): Record {
        val entity = Record()
        readEntity(cursor, entity, offset)
        return entity
    }

    override fun readEntity(
        cursor: Cursor,
        entity: Record,
        offset: Int,
    ) {
        // Columns offset to offset+4 follow the property order in tableHelper, which matches
        // bindValues' indexes 1 to 5.
        entity.id = if (cursor.isNull(offset)) null else cursor.getLong(offset)
        entity.key = cursor.getString(offset + 1)
        entity.value = if (cursor.isNull(offset + 2)) null else cursor.getBlob(offset + 2)
        entity.lastUpdateTime = cursor.getLong(offset + 3)
        entity.isUploaded = cursor.getLong(offset + 4) != 0L
    }

    companion object {
        private const val TableName = "record"
        private val Id = Property(Long::class.java, "_id", true, false, true)
        private val Key = Property(String::class.java, "KEY")
        private val Value = Property(ByteArray::class.java, "VALUE")
        private val LastUpdateTime = Property(Long::class.java, "LAST_UPDATE_TIME")
        private val IsUploaded = Property(Boolean::class.java, "IS_UPLOADED")

        val tableHelper: TableInfo = run {
            val properties = arrayOf<Property>(Id, Key, Value, LastUpdateTime, IsUploaded)
            val indexes = arrayOf(Index(true, Key))
            TableInfo(TableName, properties, indexes)
        }
    }
}
