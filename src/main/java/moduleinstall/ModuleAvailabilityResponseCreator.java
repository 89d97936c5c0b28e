/*
 * Rebuilds a ModuleAvailabilityResponse from safe-parcel data. It reads the object header to find
 * the end offset, then reads field headers until that offset: field 1 is a boolean, field 2 is an
 * int status, and other ids are skipped. Finally it checks that reading stopped exactly at the
 * end.
 */
package moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

public final class ModuleAvailabilityResponseCreator
  implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Defaults used when a field is absent: status 0 and false.
    int availabilityStatus = 0;
    boolean areModulesAvailable = false;

    while (parcel.dataPosition() < end) {
      int readHeader = SafeParcelReader.readHeader(parcel);

      switch (SafeParcelReader.getFieldId(readHeader)) {
        case 1:
          areModulesAvailable = SafeParcelReader.readBoolean(parcel, readHeader);
          break;
        case 2:
          availabilityStatus = SafeParcelReader.readInt(parcel, readHeader);
          break;
        default:
          // Skipping unknown ids lets the parcel carry fields this reader does not know without
          // breaking the parse.
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }

    // Fails if the loop read past the declared object end, which catches a malformed parcel.
    SafeParcelReader.ensureAtEnd(parcel, end);

    // The constructor takes the boolean first, matching field ids 1 and 2.
    return new ModuleAvailabilityResponse(areModulesAvailable, availabilityStatus);
  }

  /**
   * Required by Parcelable.Creator for reading typed arrays of this parcelable.
   */
  public final Object[] newArray(int size) {
    return new ModuleAvailabilityResponse[size];
  }
}
