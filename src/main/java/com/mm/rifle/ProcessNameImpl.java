/*
 * Reads the current process's name from its /proc cmdline entry, returning unknownProcess when the
 * context is null, the pid is not positive or the read fails.
 */
package com.mm.rifle;

import android.content.Context;

import java.io.FileInputStream;

/**
 * 获取当前进程名
 *
 */

public class ProcessNameImpl {
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        if (context == null || pid <= 0) {
            return "unknownProcess";
        }
        FileInputStream in = null;
        String processName = "unknownProcess";
        // Only the first 128 bytes are read, so longer names are cut short.
        byte[] buffer = new byte[128];
        try {
            String processFilePath = "/proc/" + pid + "/cmdline";
            in = new FileInputStream(processFilePath);
            int len = in.read(buffer);
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    // Stops at the first NUL or at any byte outside 1..127. For example,
                    // "com.app:push" followed by NUL and an argument yields com.app:push.
                    if (((buffer[i] & 0xFF) > 128) || buffer[i] <= 0) {
                        len = i;
                        break;
                    }
                }
                processName = new String(buffer, 0, len);
            }
        } catch (Exception e) {
            processName = "unknownProcess";
        } finally {
            try {
                in.close();
            } catch (Throwable t) {
            }
        }
        return processName;
    }
}
