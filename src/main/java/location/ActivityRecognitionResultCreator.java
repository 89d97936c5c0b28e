/*
 * Rebuilds an ActivityRecognitionResult from a safe-parcel. createFromParcel walks the tagged
 * fields up to the object's end offset, keeps each recognised value and passes them all to the
 * constructor. newArray supplies the typed array that Parcelable needs.
 */
package location;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

public final class ActivityRecognitionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Bundle bundle = null;
        // Reads the object header and returns the parcel offset where this object's fields stop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: zero times and detector id, and a
        // null list and bundle.
        long time = 0;
        long elapsedRealtime = 0;
        ArrayList activities = null;
        int detectorInfoId = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                activities = SafeParcelReader.createTypedList(parcel, header, DetectedActivity.CREATOR);
            } else if (fieldId == 2) {
                time = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId == 3) {
                elapsedRealtime = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId == 4) {
                detectorInfoId = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                bundle = SafeParcelReader.createBundle(parcel, header);
            }
        }
        // Throws when the read position is not exactly at the end offset, for example after a
        // field overran it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ActivityRecognitionResult(activities, time, elapsedRealtime, detectorInfoId, bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActivityRecognitionResult[size];
    }
}
