package app.usercache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** One cached user (bot) of one scene: its info as JSON and when it was last refreshed. */
@Entity(tableName = "user_cache", indices = [Index(value = ["uid", "scene_id"], unique = true)])
data class UserCacheEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val uid: String,
    @ColumnInfo(name = "scene_id") val sceneId: String,
    @ColumnInfo(name = "json_data") val jsonData: String,
    @ColumnInfo(name = "refresh_time") val refreshTime: Long,
)
