/*
 * Holds a media item's url, local path and add time as a Gson-exposed model that can also travel
 * through a Parcel. writeToParcel and ParcelCreator must use the same field order, string, long,
 * string, or values would be read back into the wrong fields.
 */
package com.dd.base.cache

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import annotations.ModelAnnotation

@ModelAnnotation
@Keep
data class MediaFileData(
    @Expose var url: String = "",
    @Expose var addTime: Long = 0,
    @Expose var path: String = "",
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeLong(addTime)
        dest.writeString(path)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaFileData> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<MediaFileData> {
        override fun createFromParcel(parcel: Parcel): MediaFileData {
            // Reads fields in the order they were written; the !! makes a null string in the
            // parcel throw instead of building a model.
            return MediaFileData(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MediaFileData?> {
            return arrayOfNulls(size)
        }
    }

}
