/*
 * Stores string values by string key in the SQLite table record_info, one row per record with an
 * auto-increment id, the key, the value and a last-update time. Rows are mapped to RecordInfo
 * objects through fixed column offsets in readEntity and fixed parameter positions in bindValues,
 * so both must follow the column order declared in tableHelper. getInfo and getLongInfo read a
 * value back by key, and both saveInfo overloads write through insertOrReplace, with longs stored
 * as their decimal text.
 */
package com.talvetra.mmstatistics.datastore.bean

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import com.talvetra.mmstatistics.datastore.AbstractDao
import com.talvetra.mmstatistics.datastore.Index
import com.talvetra.mmstatistics.datastore.Property
import com.talvetra.mmstatistics.datastore.TableInfo
import sp.StatsEnvironment

internal class RecordInfoDao(db: SQLiteDatabase) : AbstractDao<RecordInfo>(db, tableHelper) {
    companion object {
        private const val TableName = "record_info"

        /**
         * Id is the first column, so it is read at cursor offset 0 and bound to statement
         * parameter 1.
         */
        private val Id = Property(java.lang.Long.TYPE, "_id", true, autoIncrement = true)
        private val Key = Property(String::class.java, "KEY")
        private val Value = Property(String::class.java, "VALUE")
        private val LastUpdateTime = Property(java.lang.Long.TYPE, "LAST_UPDATE_TIME")

        /**
         * The order Id, Key, Value, LastUpdateTime must match the offsets used in readEntity and
         * the parameter indexes used in bindValues; the index on KEY serves the lookup in getInfo.
         */
        val tableHelper = TableInfo(
            TableName,
            arrayOf(Id, Key, Value, LastUpdateTime),
            arrayOf(Index(true, Key))
        )
    }


    override fun readEntity(cursor: Cursor, offset: Int): RecordInfo {
        return RecordInfo().also { readEntity(cursor, it, offset) }
    }

    override fun readEntity(cursor: Cursor, entity: RecordInfo, offset: Int) {
        // Only the id is null-checked, because a row built before insert has no id yet.
        entity.id = if (cursor.isNull(offset)) null else cursor.getLong(offset)
        entity.key = cursor.getString(offset + 1)
        entity.value = cursor.getString(offset + 2)
        entity.lastUpdateTime = cursor.getLong(offset + 3)
    }

    override fun getKey(entity: RecordInfo): Long? {
        return entity.id
    }

    override fun updateKeyAfterInsert(entity: RecordInfo, id: Long) {
        entity.id = id
    }

    override fun bindValues(stmt: SQLiteStatement, entity: RecordInfo) {
        stmt.clearBindings()

        // With a null id, parameter 1 stays NULL after clearBindings, so the database assigns the
        // auto-increment id.
        entity.id?.also {
            stmt.bindLong(1, it)
        }

        stmt.bindString(2, entity.key)
        stmt.bindString(3, entity.value)
        stmt.bindLong(4, entity.lastUpdateTime)
    }

    fun getInfo(key: String): String? {
        return db.rawQuery(
            "$selectAll WHERE T.${Key.columnName} = ? limit 1",
            arrayOf(key)
        ).use {
            // use closes the cursor on every path; with no matching row the result is null, and
            // because of limit 1 only the first match is read.
            if (it.moveToFirst()) readEntity(it, 0).value else null
        }
    }

    // -1 when the key is missing, null when the stored value can't be parsed
    fun getLongInfo(key: String): Long? {
        return try {
            // For example, a stored "42" gives 42 and a missing key gives -1, while a stored "abc"
            // throws NumberFormatException and is reported before returning null.
            getInfo(key)?.toLong() ?: -1
        } catch (e: Exception) {
            StatsEnvironment.report(
                e.message.toString(),
                e.stackTrace.joinToString("\n") {
                    it.toString()
                }
            )
            null
        }
    }

    fun saveInfo(key: String, value: String): Unit? {
        return insertOrReplace(RecordInfo(key = key, value = value))
    }

    fun saveInfo(key: String, value: Long): Unit? {
        return saveInfo(key, value.toString())
    }
}
