/*
 * Holds a single process-wide Room instance of user_cache.db with one table of UserCacheEntity
 * rows, reached only through userDao.
 */
package com.talvetra.miraimind.user.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.usercache.UserCacheDao
import app.usercache.UserCacheEntity

/** The user cache database; Room builds UserDatabase_Impl beside it. */
@Database(entities = [UserCacheEntity::class], version = 1, exportSchema = false)
abstract class UserDatabase : RoomDatabase() {

    abstract fun userDao(): UserCacheDao

    companion object {
        @Volatile
        private var instance: UserDatabase? = null

        /**
         * The volatile read skips the lock once the database is built. The second check inside
         * synchronized stops two threads from building two instances. applicationContext keeps the
         * long-lived instance from holding an activity.
         */
        fun getInstance(context: Context): UserDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, UserDatabase::class.java, "user_cache.db")
                .build().also { instance = it }
        }
    }
}
