/*
 * Rebuilds a ConnectionResult from a Parcel in the SafeParcel layout by reading tagged fields
 * until the object's end offset. It also supplies typed arrays for the Parcelable.Creator
 * contract.
 */
package app.play;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionResultCreator implements Parcelable.Creator {
    public ConnectionResultCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ConnectionResult[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the absolute position where this object's data ends;
        // the loop below reads only up to that point.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults hold for fields that are absent from the parcel: 0 for both ints, and
        // null for the intent, message and extra code.
        int versionCode = 0;
        int statusCode = 0;
        PendingIntent pendingIntent = null;
        String message = null;
        Integer extraCode = null;
        while (parcel.dataPosition() < end) {
            // Each field starts with a header whose id selects the field and whose size lets
            // unknown ids be skipped, so parcels carrying extra fields still parse.
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                versionCode = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                statusCode = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            } else if (fieldId == 4) {
                message = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                extraCode = SafeParcelReader.readIntegerObject(parcel, header);
            }
        }
        // Fails if the reads did not stop exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionResult(versionCode, statusCode, pendingIntent, message, extraCode);
    }
}
