// Stands in for the Google Mobile Ads SDK's internal (not served in any matching version) parcel
// codecs of its binder calls: a parcelable is written after a presence flag, an interface as its
// binder.
package com.google.android.gms.internal.ads;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class zzbew {
    private zzbew() {
    }

    public static Parcelable zzb(Parcel parcel, Parcelable.Creator<?> creator) {
        return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
    }

    public static void zzd(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
    }

    public static void zze(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void zzh(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
