/*
 * Implements UserCacheDao on a RoomDatabase with its SQL as literal strings: writes go through an
 * insertion adapter and two reusable delete statements built once in the constructor, and reads
 * bind arguments to a pooled RoomSQLiteQuery and map cursor columns by name into UserCacheEntity.
 * Each write runs in its own transaction that commits only if the statement finishes, and every
 * operation first calls assertNotSuspendingTransaction. Cursors and statements are released in
 * finally blocks, so a failed query still gives them back.
 */
package app.usercache;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UserCacheDaoImpl implements UserCacheDao {
  /**
   * The one database every statement here is bound to; its transaction calls wrap each write.
   */
  public final RoomDatabase __db;

  /**
   * Compiles its INSERT once and reuses it for every insert and insertAll call.
   */
  public final EntityInsertionAdapter<UserCacheEntity> __insertionAdapter;

  /**
   * A shared statement hands out one cached compiled statement per acquire and must be given back
   * with release, which the delete methods do in finally.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUidAndScene;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserCacheDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<UserCacheEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity with no id yet is written without one;
        // OR REPLACE deletes any existing row that would break a uniqueness constraint and then
        // writes the new one.
        return "INSERT OR REPLACE INTO `user_cache` (`id`,`uid`,`scene_id`,`json_data`,`refresh_time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserCacheEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getSceneId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSceneId());
        }
        if (value.getJsonData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getJsonData());
        }
        stmt.bindLong(5, value.getRefreshTime());
      }
    };
    this.__preparedStmtOfDeleteByUidAndScene = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders take uid first and scene_id second, the order in which
        // deleteByUidAndScene binds them.
        final String _query = "DELETE FROM user_cache WHERE uid = ? AND scene_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_cache";
        return _query;
      }
    };
  }

  /**
   * This DAO needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final UserCacheEntity entity) {
    // Room's guard against this blocking call running inside a suspending transaction on this
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapter.insert(entity);
      // Marking success before endTransaction makes it commit; if insert throws, this is skipped
      // and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<UserCacheEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in one transaction, so a failure on any of them rolls back the whole list.
      __insertionAdapter.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserCacheEntity findByUidAndScene(final String uid, final String sceneId) {
    final String _sql = "SELECT * FROM user_cache WHERE uid = ? AND scene_id = ?";
    // Pooled statement with room for two arguments; it must be released, which the finally below
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, and uid = NULL is never true in SQL, so a null uid or sceneId
    // finds no row.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (sceneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sceneId);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so their order in the table does not matter; a missing
      // column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_id");
      final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "json_data");
      final int _cursorIndexOfRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_time");
      final UserCacheEntity _result;
      // Only the first matching row is read; with no match the result is null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpSceneId;
        if (_cursor.isNull(_cursorIndexOfSceneId)) {
          _tmpSceneId = null;
        } else {
          _tmpSceneId = _cursor.getString(_cursorIndexOfSceneId);
        }
        final String _tmpJsonData;
        if (_cursor.isNull(_cursorIndexOfJsonData)) {
          _tmpJsonData = null;
        } else {
          _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
        }
        final long _tmpRefreshTime;
        _tmpRefreshTime = _cursor.getLong(_cursorIndexOfRefreshTime);
        _result = new UserCacheEntity(_tmpId,_tmpUid,_tmpSceneId,_tmpJsonData,_tmpRefreshTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both happen even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserCacheEntity> findAll() {
    final String _sql = "SELECT * FROM user_cache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_id");
      final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "json_data");
      final int _cursorIndexOfRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_time");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<UserCacheEntity> _result = new ArrayList<UserCacheEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once, in whatever
      // order SQLite returns them, since the query has no ORDER BY.
      while (_cursor.moveToNext()) {
        final UserCacheEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpSceneId;
        if (_cursor.isNull(_cursorIndexOfSceneId)) {
          _tmpSceneId = null;
        } else {
          _tmpSceneId = _cursor.getString(_cursorIndexOfSceneId);
        }
        final String _tmpJsonData;
        if (_cursor.isNull(_cursorIndexOfJsonData)) {
          _tmpJsonData = null;
        } else {
          _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
        }
        final long _tmpRefreshTime;
        _tmpRefreshTime = _cursor.getLong(_cursorIndexOfRefreshTime);
        _item = new UserCacheEntity(_tmpId,_tmpUid,_tmpSceneId,_tmpJsonData,_tmpRefreshTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends, so it is
    // returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByUidAndScene(final String uid, final String sceneId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUidAndScene.acquire();
    // The shared statement is rebound on each call because the same compiled statement is reused
    // across calls.
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (sceneId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sceneId);
    }
    // Deleting a pair that has no row still commits, removing nothing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUidAndScene.release(_stmt);
    }
  }
}
