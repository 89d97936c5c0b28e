/*
 * Recreates an ActivityTransition from a safe-parcel. Field 1 is read as the activity type and
 * field 2 as the transition type, other ids are skipped, and the read must end where the header
 * said.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransition;

public final class ActivityTransitionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both values default to 0 when their field is missing, so a parcel holding only field 2
        // yields activity type 0.
        int activityType = 0;
        int transitionType = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                activityType = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                transitionType = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ActivityTransition(activityType, transitionType);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActivityTransition[size];
    }
}
