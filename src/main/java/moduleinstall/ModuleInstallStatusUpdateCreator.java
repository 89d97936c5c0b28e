/*
 * Rebuilds a ModuleInstallStatusUpdate from safe-parcel data. Field ids 1, 2 and 5 are ints for
 * the session id, install state and error code. Ids 3 and 4 are nullable longs for the bytes
 * downloaded and the total to download. Unknown ids are skipped, and the reader must end exactly
 * at the object end found from the header.
 */
package moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

public final class ModuleInstallStatusUpdateCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // The int fields default to 0 when absent.
        int sessionId = 0;
        int moduleInstallState = 0;
        // Byte counts use Long rather than long, so a missing field stays null instead of reading
        // as 0 bytes.
        Long bytesDownloaded = null;
        Long totalBytesToDownload = null;
        int errorCode = 0;

        while (parcel.dataPosition() < end) {
            int readHeader = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    sessionId = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    moduleInstallState = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 3:
                    // readLongObject yields a boxed value, so progress can be reported as unknown
                    // rather than as zero.
                    bytesDownloaded = SafeParcelReader.readLongObject(parcel, readHeader);
                    break;
                case 4:
                    totalBytesToDownload = SafeParcelReader.readLongObject(parcel, readHeader);
                    break;
                case 5:
                    errorCode = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                default:
                    // Ids outside 1 to 5 are passed over by their declared size, so the fields
                    // after them still line up.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }

        // Fails when reading overran the end offset, so a truncated or mis-sized parcel is
        // rejected.
        SafeParcelReader.ensureAtEnd(parcel, end);

        // Arguments follow field-id order 1 to 5; swapping the two Long values would swap
        // downloaded and total bytes.
        return new ModuleInstallStatusUpdate(
                sessionId, moduleInstallState, bytesDownloaded, totalBytesToDownload, errorCode);
    }

    /**
     * Array factory required by Parcelable.Creator.
     */
    public final Object[] newArray(int size) {
        return new ModuleInstallStatusUpdate[size];
    }
}
