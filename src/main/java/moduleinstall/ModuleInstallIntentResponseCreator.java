/*
 * Rebuilds a ModuleInstallIntentResponse from safe-parcel data. Only field id 1, a nested
 * PendingIntent, is read. All other fields are skipped, and the reader must finish exactly at the
 * declared object end.
 */
package moduleinstall;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;

public final class ModuleInstallIntentResponseCreator
  implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Stays null if the parcel has no field 1, and the response is then built with a null
    // PendingIntent.
    PendingIntent pendingIntent = null;
    while (parcel.dataPosition() < end) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(readHeader) != 1) {
        SafeParcelReader.skipUnknownField(parcel, readHeader);
      } else {
        // The nested PendingIntent is decoded by its own CREATOR from the bytes this field header
        // bounds. A repeated field 1 overwrites the earlier value.
        pendingIntent = SafeParcelReader.createParcelable(parcel, readHeader, PendingIntent.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ModuleInstallIntentResponse(pendingIntent);
  }

  public final Object[] newArray(int size) {
    return new ModuleInstallIntentResponse[size];
  }
}
