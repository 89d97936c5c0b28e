/*
 * Reports total and free bytes for a storage volume and compares free space with a size given in
 * megabytes. External storage is read only when it is mounted and the read permission is granted.
 * Otherwise the code falls back to the data directory, and it returns null when that also fails.
 */
package app.analytics

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object StorageUtils {
    const val TAG = "StorageCheckUtils"
    const val BYTES_PER_MB = 1024 * 1024

    data class StorageInfo(val totalBytes: Long, val availableBytes: Long)

    fun isStorageLow(context: Context, requiredMb: Long): Boolean {
        val storageInfo = getStorageInfo(context)
        /**
         * An unknown size is treated as not low.
         */
        if (storageInfo == null) {
            return false
        }
        /**
         * For example, 100 MB becomes 104,857,600 bytes.
         */
        val requiredBytes = requiredMb * BYTES_PER_MB
        return storageInfo.availableBytes < requiredBytes
    }

    fun getStorageInfo(context: Context): StorageInfo? {
        if (android.os.Environment.getExternalStorageState() == android.os.Environment.MEDIA_MOUNTED) {
            if (hasStoragePermission(context)) {
                try {
                    val stat = android.os.StatFs(android.os.Environment.getExternalStorageDirectory().path)
                    return StorageInfo(
                        totalBytes = stat.totalBytes,
                        availableBytes = stat.availableBytes
                    )
                } catch (e: Exception) {
                    // 外部存储不可用时回退到内部存储
                }
            }
        }

        try {
            val stat = android.os.StatFs(android.os.Environment.getDataDirectory().path)
            return StorageInfo(
                totalBytes = stat.totalBytes,
                availableBytes = stat.availableBytes
            )
        } catch (e: Exception) {
            // Both StatFs attempts failed, so callers get null.
            return null
        }

    }


    fun hasStoragePermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }
}
