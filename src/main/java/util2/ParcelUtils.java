/*
 * Parcel helpers that encode absent values: a null Date is written as timestamp -1 and a null enum
 * as a null string, and the readers map both back to null.
 */
package util2;

import android.os.Parcel;

import java.util.Date;

public final class ParcelUtils {

    public static final long NULL_TIMESTAMP = -1L;

    public static Date readDate(Parcel in) {
        long timestamp = in.readLong();
        // A real Date at -1 ms before the epoch therefore reads back as null.
        return timestamp != NULL_TIMESTAMP ? new Date(timestamp) : null;
    }

    public static void writeDate(Parcel dest, Date date) {
        dest.writeLong(date != null ? date.getTime() : NULL_TIMESTAMP);
    }

    public static <T extends Enum<T>> T readEnum(Parcel in, Class<T> clz) {
        String val = in.readString();
        return val != null ? Enum.valueOf(clz, val) : null;
    }

    public static <T extends Enum> void writeEnum(Parcel dest, T val) {
        dest.writeString(val != null ? val.name() : null);
    }
}
