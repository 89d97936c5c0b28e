package com.galravan.photon.im.util;

import java.io.File;
import java.util.Comparator;

final class FileNameComparator implements Comparator {
    final int timestampStart;
    final int timestampEnd;
    final int sortDirection;
    final int numberStart;

    public FileNameComparator(int srcTimestampStart, int srcTimestampEnd, int numberStart) {
        this.timestampStart = srcTimestampStart;
        this.timestampEnd = srcTimestampEnd;
        this.sortDirection = 1;
        this.numberStart = numberStart;
    }

    private int compareFiles(File file, File file2) {
        int i2;
        int i3;
        String name = file.getName();
        String name2 = file2.getName();
        long parseLong;
        long parseLong2;
        try {
            parseLong = Long.parseLong(name.substring(this.timestampStart, this.timestampEnd));
            parseLong2 = Long.parseLong(name2.substring(this.timestampStart, this.timestampEnd));
        } catch (Throwable unused) {
            return 0;
        }
        long j = this.sortDirection > 0 ? parseLong - parseLong2 : parseLong2 - parseLong;
        if (j == 0) {
            try {
                int indexOf = name.indexOf("");
                int indexOf2 = name2.indexOf("");
                if (this.numberStart >= indexOf) {
                    i2 = 0;
                } else {
                    i2 = Integer.parseInt(name.substring(this.numberStart, indexOf));
                }
                if (this.numberStart >= indexOf2) {
                    i3 = 0;
                } else {
                    i3 = Integer.parseInt(name2.substring(this.numberStart, indexOf2));
                }
            } catch (Exception unused) {
                return 0;
            }
            if (this.sortDirection > 0) {
                return i2 - i3;
            }
            return i3 - i2;
        }
        return (int) j;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return compareFiles((File) obj, (File) obj2);
    }
}
