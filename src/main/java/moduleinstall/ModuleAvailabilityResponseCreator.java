package moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

public final class ModuleAvailabilityResponseCreator
  implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel) {
    // Reads the object header and returns the end position; fields are read until the parcel
    // reaches it.
    int end = SafeParcelReader.i0(parcel);
    int availabilityStatus = 0;
    // Fields absent from the parcel keep these defaults: false and 0.
    boolean areModulesAvailable = false;

    while (parcel.dataPosition() < end) {
      int readHeader = SafeParcelReader.X(parcel);

      // Dispatches on the field id held in the header; id 1 is the boolean and id 2 the int
      // status.
      switch (SafeParcelReader.O(readHeader)) {
        case 1:
          areModulesAvailable = SafeParcelReader.P(parcel, readHeader);
          break;
        case 2:
          availabilityStatus = SafeParcelReader.Z(parcel, readHeader);
          break;
        default:
          // Unknown field ids are skipped, so parcels with newer fields still read.
          SafeParcelReader.h0(parcel, readHeader);
          break;
      }
    }

    // Checks that reading stopped exactly at the end position.
    SafeParcelReader.N(parcel, end);

    return new ModuleAvailabilityResponse(areModulesAvailable, availabilityStatus);
  }

  public final Object[] newArray(int i) {
    return new ModuleAvailabilityResponse[i];
  }
}
