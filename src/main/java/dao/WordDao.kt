package dao

import androidx.room.Dao

/** The event database's DAO; the database is created with no initial rows. */
@Dao
interface WordDao
