/*
 * Maps LongTermRecord objects to the long_term_record SQLite table, and AbstractDao calls
 * bindValues, readEntity and updateKeyAfterInsert for the generic work. Rows are read in id
 * windows through buildRangeCursor, and delete up to an id removes only rows whose last update is
 * older than ten days.
 */
package com.talvetra.mmstatistics.datastore.bean

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import com.talvetra.mmstatistics.datastore.AbstractDao
import com.talvetra.mmstatistics.datastore.Index
import com.talvetra.mmstatistics.datastore.Property
import com.talvetra.mmstatistics.datastore.TableInfo

class LongTermRecordDao(db: SQLiteDatabase) : AbstractDao<LongTermRecord>(db, tableHelper) {

    /**
     * Returns at most LIMIT rows with id in the half-open range (start, end], and the query sets
     * no ORDER BY; for example, start=0 and end=500 covers ids 1 to 500.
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

    public fun delete(end: Long) {
        // A row is removed only if its id is at or below end and its last update is older than
        // getExpireTime.
        db.compileStatement("DELETE FROM \"$TableName\" WHERE ${LastUpdateTime.TName} < ${getExpireTime()} and ${Id.TName} <= $end ").execute()
    }

    /**
     * EXPIRE_TIME is 864,000,000 ms, so the cutoff is exactly ten days before now.
     */
    fun getExpireTime() = System.currentTimeMillis() - EXPIRE_TIME

    public fun maxId() : Long {
        // The value stays -1 if the query throws, which simpleQueryForLong does when the table is
        // empty.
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
    override fun getKey(entity: LongTermRecord): Long? {
        return entity.id
    }

    override fun bindValues(
        stmt: SQLiteStatement,
        entity: LongTermRecord,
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
        stmt.bindLong(5, if (entity.isUploaded) 1L else 0L)
    }

    override fun updateKeyAfterInsert(
        entity: LongTermRecord,
        rowId: Long,
    ) {
        entity.id = rowId
    }

    override fun readEntity(cursor: Cursor, offset: Int): LongTermRecord {
        val entity = LongTermRecord()
        readEntity(cursor, entity, offset)
        return entity
    }

    override fun readEntity(
        cursor: Cursor,
        entity: LongTermRecord,
        offset: Int,
    ) {
        // Reads columns offset to offset+4 in the same order that bindValues writes them, and any
        // nonzero flag counts as uploaded.
        entity.id = if (cursor.isNull(offset)) null else cursor.getLong(offset)
        entity.key = cursor.getString(offset + 1)
        entity.value = if (cursor.isNull(offset + 2)) null else cursor.getBlob(offset + 2)
        entity.lastUpdateTime = cursor.getLong(offset + 3)
        entity.isUploaded = cursor.getLong(offset + 4) != 0L
    }

    companion object {
        // ten days in milliseconds
        const val EXPIRE_TIME = 1000 * 3600 * 24 * 10
        private const val TableName = "long_term_record"
        private val Id = Property(Long::class.java, "_id", true, false, true)
        private val Key = Property(String::class.java, "KEY")
        private val Value = Property(ByteArray::class.java, "VALUE")
        private val LastUpdateTime = Property(Long::class.java, "LAST_UPDATE_TIME")
        private val IsUploaded = Property(Boolean::class.java, "IS_UPLOADED")

        val tableHelper: TableInfo = run {
            // The order of this array fixes the column positions that bindValues and readEntity
            // depend on.
            val properties = arrayOf<Property>(Id, Key, Value, LastUpdateTime, IsUploaded)
            val indexes = arrayOf(Index(true, Key))
            TableInfo(TableName, properties, indexes)
        }
    }
}
