/*
 * Recreates a LocationAvailability from a safe-parcel. The loop reads tagged fields up to the end
 * offset from the header and maps ids 1 to 5 onto local values. The constructor receives them in a
 * different order from the wire ids.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.zzac;

public final class LocationAvailabilityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        zzac[] entries = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults for missing fields are status 1000, 1 for the values of ids 1 and 2, timestamp
        // 0 and null entries, so a parcel holding only field 4 set to 0 gives (0, 1, 1, 0, null).
        int locationStatus = 1000;
        int firstStatus = 1;
        int secondStatus = 1;
        long timestamp = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                firstStatus = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                secondStatus = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                timestamp = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId == 4) {
                locationStatus = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                entries = SafeParcelReader.createTypedArray(parcel, header, zzac.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Field 4 becomes the first constructor argument, ahead of fields 1, 2 and 3.
        return new LocationAvailability(locationStatus, firstStatus, secondStatus, timestamp, entries);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationAvailability[size];
    }
}
