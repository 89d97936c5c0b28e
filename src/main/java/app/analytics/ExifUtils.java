/*
 * Reads the capture time and orientation tag of an image file through ExifInterface, turning
 * missing tags, unparsable values and read errors into sentinel results instead of exceptions.
 * getExifTimeMillis builds on getExifDate, and both getExifDate and getExifRotation open the file
 * through openExif.
 */
package app.analytics;

import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class ExifUtils {
    public static final String TAG = "n";
    public static final int INVALID_VALUE = -1;

    public static ExifInterface openExif(String filename) throws IOException {
        // A null name throws here, and neither getExifDate nor getExifRotation catches it, since
        // they only catch IOException.
        if (filename == null) {
            throw new NullPointerException("filename should not be null");
        }
        return new ExifInterface(filename);
    }

    public static Date getExifDate(String filename) {
        try {
            ExifInterface exif = openExif(filename);
            String datetime = exif.getAttribute("DateTime");
            if (TextUtils.isEmpty(datetime)) {
                return null;
            }
            // The pattern matches the colon-separated EXIF date text; parsing it as UTC means the
            // returned instant treats the stored wall-clock time as UTC.
            DateFormat df = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return df.parse(datetime);
            } catch (ParseException e) {
                return null;
            }
        } catch (IOException e2) {
            return null;
        }
    }

    public static long getExifTimeMillis(String filename) {
        Date date = getExifDate(filename);
        if (date == null) {
            // -1 stands for a missing tag, an unparsable value or an unreadable file alike.
            return -1L;
        }
        return date.getTime();
    }

    public static int getExifRotation(String filename) {
        try {
            ExifInterface exif = openExif(filename);
            // A missing tag reads as INVALID_VALUE and gives 0 degrees, as do the flip, transpose
            // and unknown values; only the three rotation tags give 90, 180 or 270.
            int orientation = exif.getAttributeInt("Orientation", INVALID_VALUE);
            switch (orientation) {
                case INVALID_VALUE:
                    return 0;
                case ExifInterface.ORIENTATION_UNDEFINED:
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                case ExifInterface.ORIENTATION_TRANSPOSE:
                case ExifInterface.ORIENTATION_TRANSVERSE:
                default:
                    return 0;
                case ExifInterface.ORIENTATION_NORMAL:
                    return 0;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            // -1 here means the file could not be read, distinct from 0 for no rotation.
            return -1;
        }
    }
}
