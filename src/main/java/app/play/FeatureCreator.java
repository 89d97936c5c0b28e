package app.play;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FeatureCreator implements Parcelable.Creator {
    public FeatureCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new Feature[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read by id until the object's end offset, in any order. Unknown ids are
        // skipped, and a missing version stays at -1.
        int end = SafeParcelReader.i0(parcel);
        int oldVersion = 0;
        boolean flag = false;
        long version = -1L;
        String name = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.X(parcel);
            int fieldId = SafeParcelReader.O(header);
            if (fieldId == 1) {
                name = SafeParcelReader.G(parcel, header);
            } else if (fieldId == 2) {
                oldVersion = SafeParcelReader.Z(parcel, header);
            } else if (fieldId == 3) {
                version = SafeParcelReader.c0(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.h0(parcel, header);
            } else {
                flag = SafeParcelReader.P(parcel, header);
            }
        }
        SafeParcelReader.N(parcel, end);
        return new Feature(name, oldVersion, version, flag);
    }
}
