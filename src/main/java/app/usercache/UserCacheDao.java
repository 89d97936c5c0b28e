/*
 * Declares the Room operations on the user_cache table: inserts that replace a conflicting row, a
 * lookup and a delete by the uid and scene_id pair, and reading or clearing the whole table.
 */
package app.usercache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface UserCacheDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(@NotNull UserCacheEntity entity);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(@NotNull List<UserCacheEntity> entities);
  

  /**
   * Returns null when no row matches the pair; if several rows match, only the first is returned.
   */
  @Query("SELECT * FROM user_cache WHERE uid = :uid AND scene_id = :sceneId")
  @Nullable
  UserCacheEntity findByUidAndScene(@NotNull String uid, @NotNull String sceneId);

  @Query("SELECT * FROM user_cache")
  @NotNull
  List<UserCacheEntity> findAll();

  @Query("DELETE FROM user_cache")
  void deleteAll();

  @Query("DELETE FROM user_cache WHERE uid = :uid AND scene_id = :sceneId")
  void deleteByUidAndScene(@NotNull String uid, @NotNull String sceneId);
}
