/*
 * Orders files by a numeric timestamp read from fixed character positions in their names, with a
 * smaller value sorting first. When two timestamps are equal, it falls back to a number that
 * follows the timestamp.
 */
package com.galravan.photon.im.util;

import java.io.File;
import java.util.Comparator;

final class FileNameComparator implements Comparator {
    final int timestampStart;
    final int timestampEnd;
    final int sortDirection;
    final int numberStart;

    /**
     * sortDirection is always 1, so both the timestamp and the tie-break number sort in ascending
     * order.
     */
    public FileNameComparator(int srcTimestampStart, int srcTimestampEnd, int numberStart) {
        this.timestampStart = srcTimestampStart;
        this.timestampEnd = srcTimestampEnd;
        this.sortDirection = 1;
        this.numberStart = numberStart;
    }

    private int compareFiles(File file, File file2) {
        int number;
        int number2;
        String name = file.getName();
        String name2 = file2.getName();
        long time;
        long time2;
        try {
            // With a prefix "im_" (length 3), the caller passes 3, 11 and 12. For the name
            // "im_12345678_4", this reads characters 3 to 10 and gives time 12345678.
            time = Long.parseLong(name.substring(this.timestampStart, this.timestampEnd));
            time2 = Long.parseLong(name2.substring(this.timestampStart, this.timestampEnd));
        } catch (Throwable unused) {
            // A name that is too short, or whose digits do not parse, compares as equal.
            // Collections.sort is stable, so such files keep their relative order.
            return 0;
        }
        long timeDiff = this.sortDirection > 0 ? time - time2 : time2 - time;
        if (timeDiff == 0) {
            try {
                int indexOf = name.indexOf("");
                int indexOf2 = name2.indexOf("");
                // When numberStart is not before the end index, the number counts as 0 instead of
                // being parsed.
                if (this.numberStart >= indexOf) {
                    number = 0;
                } else {
                    number = Integer.parseInt(name.substring(this.numberStart, indexOf));
                }
                if (this.numberStart >= indexOf2) {
                    number2 = 0;
                } else {
                    number2 = Integer.parseInt(name2.substring(this.numberStart, indexOf2));
                }
            } catch (Exception unused) {
                return 0;
            }
            if (this.sortDirection > 0) {
                return number - number2;
            }
            return number2 - number;
        }
        return (int) timeDiff;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return compareFiles((File) obj, (File) obj2);
    }
}
