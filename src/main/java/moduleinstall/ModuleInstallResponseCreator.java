/*
 * Rebuilds a ModuleInstallResponse from safe-parcel data. It walks field headers up to the object
 * end: field 1 is an int error code, field 2 is a boolean for an already-installed module, and
 * unknown ids are skipped. It then checks that reading stopped exactly at the end.
 */
package moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public final class ModuleInstallResponseCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // Defaults when fields are missing: error code 0 and not already installed.
        int errorCode = 0;
        boolean isModuleAlreadyInstalled = false;

        while (parcel.dataPosition() < end) {
            int readHeader = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    // Here the int is field 1 and the boolean field 2, the reverse of
                    // ModuleAvailabilityResponseCreator, so the ids must not be copied between the
                    // two.
                    errorCode = SafeParcelReader.readInt(parcel, readHeader);

                    break;
                case 2:
                    isModuleAlreadyInstalled = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }

        // Throws on a parcel whose fields ran past the declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);

        // Argument order follows the field ids: code first, then flag.
        return new ModuleInstallResponse(errorCode, isModuleAlreadyInstalled);
    }

    public final Object[] newArray(int size) {
        return new ModuleInstallResponse[size];
    }
}
