/*
 * Opens the statistics database at schema version 1. On first creation it runs the CREATE
 * statements of the record, long-term record and record-info tables, in that order.
 */
package com.talvetra.mmstatistics.datastore

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.talvetra.mmstatistics.datastore.bean.LongTermRecordDao
import com.talvetra.mmstatistics.datastore.bean.RecordDao
import com.talvetra.mmstatistics.datastore.bean.RecordInfoDao

/** The statistics database: the record, long_term_record and record_info tables. */
internal class EventDbHelper(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?) :
    SQLiteOpenHelper(context, name, factory, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // Statements run in list order, and flattening keeps each table's own statements together
        // and in the order its helper lists them.
        listOf(RecordDao.tableHelper, LongTermRecordDao.tableHelper, RecordInfoDao.tableHelper)
            .flatMap { it.createSql }.forEach { db.execSQL(it) }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
