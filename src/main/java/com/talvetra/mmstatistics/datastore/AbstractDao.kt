/*
 * Builds its SQL from TableInfo: selectAll and the insert statement both list table.properties in
 * the same order. A subclass's bindValues and readEntity must therefore follow that order, binding
 * from index 1 and reading from the given offset. Each insert call runs in one transaction and
 * reports every row id back through updateKeyAfterInsert.
 */
package com.talvetra.mmstatistics.datastore

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement

/** Reads and writes rows of one table through its entity type T. */
abstract class AbstractDao<T>(protected val db: SQLiteDatabase, protected val table: TableInfo) {
    /** SELECT of every column, in the table's column order, from the table aliased T. */
    protected val selectAll: String =
        "SELECT " + table.properties.joinToString(",") { "T." + it.TName } + " FROM \"${table.tableName}\" T"

    abstract fun getKey(entity: T): Long?

    abstract fun bindValues(stmt: SQLiteStatement, entity: T)

    /**
     * Receives every insert result, -1 included, so the implementation decides what key a skipped
     * row keeps.
     */
    abstract fun updateKeyAfterInsert(entity: T, rowId: Long)

    abstract fun readEntity(cursor: Cursor, offset: Int): T

    abstract fun readEntity(cursor: Cursor, entity: T, offset: Int)

    /**
     * The conflict word is joined into the SQL text unquoted; only the two fixed words from the
     * public methods reach it. Example: columns A and B give INSERT OR IGNORE INTO "t" (A,B)
     * VALUES (?,?).
     */
    private fun insertStatement(conflict: String): SQLiteStatement = db.compileStatement(
        "INSERT OR $conflict INTO \"${table.tableName}\" (" + table.properties.joinToString(",") { it.TName } +
            ") VALUES (" + table.properties.joinToString(",") { "?" } + ")"
    )

    private fun insertAll(conflict: String, entities: Collection<T>) {
        val stmt = insertStatement(conflict)
        // If bindValues or executeInsert throws, setTransactionSuccessful is skipped and
        // endTransaction rolls back every row of the call. Entities handled before the failure
        // have already been given row ids that no longer exist.
        db.beginTransaction()
        try {
            entities.forEach {
                // One statement is reused for all entities, and SQLiteStatement keeps its bindings
                // between executions, so bindValues must bind every column each time.
                bindValues(stmt, it)
                // executeInsert gives -1 for a row the conflict rule skipped
                updateKeyAfterInsert(it, stmt.executeInsert())
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            // Closed in finally, so the compiled statement is released even when an insert fails.
            stmt.close()
        }
    }

    /**
     * An empty collection runs an empty transaction and writes nothing.
     */
    fun insertOrIgnore(entities: Collection<T>) = insertAll("IGNORE", entities)

    /**
     * REPLACE deletes a row that conflicts on a unique key and inserts the new one in its place.
     */
    fun insertOrReplace(entity: T) = insertAll("REPLACE", listOf(entity))

    /** Rows of the cursor, read as it is walked. */
    fun loadAsSequence(cursor: Cursor): Sequence<T> = generateSequence {
        // Each step moves the cursor, so the sequence can be walked only once, starting from the
        // cursor's current position. The cursor is never closed here; closing it stays with the
        // caller.
        if (cursor.moveToNext()) readEntity(cursor, 0) else null
    }
}
