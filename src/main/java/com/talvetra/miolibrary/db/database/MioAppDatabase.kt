/*
 * Builds and hands out one shared Room database holding the mio_data table, created lazily on the
 * first getDatabase call with double-checked locking. A schema version change drops and recreates
 * the tables instead of migrating, so stored rows are lost on upgrade. A creation callback
 * launches a coroutine on the IO dispatcher in the caller's scope to run populateWords with the
 * DAO.
 */
package com.talvetra.miolibrary.db.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.talvetra.miolibrary.db.entity.MioDataEntity
import dao.WordDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Database(entities = [MioDataEntity::class], version = 3, exportSchema = false)
abstract class MioAppDatabase : RoomDatabase() {

    abstract fun wordDao(): WordDao

    companion object {

        // Singleton prevents multiple instances of database opening at the
        // same time.
        @Volatile
        private var INSTANCE: MioAppDatabase? = null

        /**
         * Only the context and scope of the first call that builds the database are used; later
         * calls return the existing instance and ignore their arguments.
         */
        fun getDatabase(context: Context, scope: CoroutineScope): MioAppDatabase {
            var tempInstance = INSTANCE
            if (tempInstance == null) {
                // INSTANCE is rechecked inside the lock, so only one thread builds the database.
                synchronized(this) {
                    tempInstance = INSTANCE
                    if (tempInstance == null) {
                    val instance = Room.databaseBuilder(
                        context.applicationContext,
                        MioAppDatabase::class.java,
                        "mio_database"
                    )
                        .fallbackToDestructiveMigration()
                        .addCallback(
                            WordDatabaseCallback(
                                scope
                            )
                        )
                        .build()
                    INSTANCE = instance
                    tempInstance = instance
                    }
                }
            }
            // tempInstance is reassigned inside the synchronized lambda, so Kotlin cannot
            // smart-cast it and an explicit cast is needed.
            return tempInstance as MioAppDatabase
        }

        private class WordDatabaseCallback(private val scope: CoroutineScope) :
            RoomDatabase.Callback() {

            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                INSTANCE?.let { database ->
                    scope.launch(Dispatchers.IO) {
                        populateWords(database.wordDao())
                    }
                }
            }
        }

        // No initial data is inserted when the database is created.
        private suspend fun populateWords(dao: WordDao) {

        }
    }
}
