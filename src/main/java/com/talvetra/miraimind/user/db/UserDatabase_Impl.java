/*
 * Implements UserDatabase on Room with one table, user_cache, whose uid and scene_id pair is
 * unique. createOpenHelper wires a version-1 delegate that creates, drops, validates and opens
 * that table and forwards lifecycle events to registered callbacks. clearAllTables empties the
 * table, checkpoints the WAL and vacuums. userDao lazily creates one UserCacheDaoImpl that every
 * later call reuses.
 */
package com.talvetra.miraimind.user.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.usercache.UserCacheDao;
import app.usercache.UserCacheDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UserDatabase_Impl extends UserDatabase {
    /**
     * Volatile so that the unsynchronized first read in userDao sees a fully published instance
     * created by another thread.
     */
    public volatile UserCacheDao userCacheDao;

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 1 passed to the Delegate is the schema version. RoomOpenHelper compares the first
        // hash after the delegate with the one stored in room_master_table to detect a changed
        // schema.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `user_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `scene_id` TEXT NOT NULL, `json_data` TEXT NOT NULL, `refresh_time` INTEGER NOT NULL)");
                // The unique index means two rows with the same uid and scene_id cannot coexist,
                // so each user and scene pair has at most one cached row.
                supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_cache_uid_scene_id` ON `user_cache` (`uid`, `scene_id`)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash that later opens compare against. It must stay equal to
                // the hash passed to RoomOpenHelper, or Room treats the schema as changed.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3cfe448fccfdbc4d8aeb495794311cce')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `user_cache`");
                // Callbacks hear about the destructive migration only after the table is dropped.
                // mCallbacks may be null when none were registered.
                if (UserDatabase_Impl.this.mCallbacks != null) {
                    int size = UserDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) UserDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (UserDatabase_Impl.this.mCallbacks != null) {
                    int size = UserDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) UserDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase is assigned before the invalidation tracker is initialized and before
                // the callbacks run, so both see the opened database.
                UserDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                UserDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (UserDatabase_Impl.this.mCallbacks != null) {
                    int size = UserDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) UserDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs Room's step of dropping full-text-search sync triggers before a migration
                // begins.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Builds the expected user_cache shape: five NOT NULL columns, id as primary key
                // position 1, no foreign keys and one unique index. It then compares that shape
                // with what TableInfo.read finds on disk, and any difference fails validation with
                // both shapes in the message.
                HashMap hashMap = new HashMap(5);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
                hashMap.put("scene_id", new TableInfo.Column("scene_id", "TEXT", true, 0, null, 1));
                hashMap.put("json_data", new TableInfo.Column("json_data", "TEXT", true, 0, null, 1));
                hashMap.put("refresh_time", new TableInfo.Column("refresh_time", "INTEGER", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new TableInfo.Index("index_user_cache_uid_scene_id", true, Arrays.asList("uid", "scene_id"), Arrays.asList("ASC", "ASC")));
                TableInfo tableInfo = new TableInfo("user_cache", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "user_cache");
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_cache(com.talvetra.miraimind.user.db.UserEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3cfe448fccfdbc4d8aeb495794311cce", "8b13a56b5ed3117a35aea40a7d408fb8")).build());
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws if called on the main thread, because the delete, checkpoint and vacuum below
        // block on disk.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `user_cache`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block always ends the transaction and then forces a full WAL checkpoint.
            // It runs VACUUM only when no outer transaction is still open, since SQLite cannot
            // vacuum inside a transaction.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, and user_cache is the only table whose changes are
        // tracked for observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "user_cache");
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // Returns an empty list whatever spec map is passed, since no auto-migrations are
        // declared.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Lists the type converters UserCacheDaoImpl requires, so Room can check they were
        // supplied when the database is built.
        hashMap.put(UserCacheDao.class, UserCacheDaoImpl.getRequiredConverters());
        return hashMap;
    }

    @Override // com.talvetra.miraimind.user.db.UserDatabase
    public UserCacheDao userDao() {
        UserCacheDao userCacheDao;
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // null check inside the lock stops two threads from each building one.
        if (this.userCacheDao != null) {
            return this.userCacheDao;
        }
        synchronized (this) {
            if (this.userCacheDao == null) {
                this.userCacheDao = new UserCacheDaoImpl(this);
            }
            userCacheDao = this.userCacheDao;
        }
        return userCacheDao;
    }
}
