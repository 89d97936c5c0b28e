/*
 * Holds the application Context for the whole process, a channel string that callers set and read,
 * and two strings computed on demand: the process name and an HTTP user agent. init must run
 * before getProcessName, which returns null while context is unset. getUserAgent builds its string
 * once and caches it. getProcessName caches only the name that Android P and newer return
 * directly. On older versions it reads /proc/<pid>/cmdline, and if that yields nothing it searches
 * the ActivityManager's running process list.
 */
package com.galravan.photon.im.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;

public class AppContext {
    public static Context context;

    public static Context getContext() {
        return context;
    }

    /**
     * Stores the application context rather than the one passed in, so a short-lived context such
     * as an Activity is not held in a static field.
     */
    public static void init(Context context) {
        AppContext.context = context.getApplicationContext();
    }

    private static void closeQuietly(Closeable closeable) {
        closeAll(closeable);
    }

    /**
     * Null entries are skipped, and an IOException thrown by close is swallowed so that cleanup
     * never throws.
     */
    private static void closeAll(Closeable... closeableArr) {
        for (int i = 0; i <= 0; i++) {
            Closeable closeable = closeableArr[0];
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException unused) {
                }
            }
        }
    }

    private static String channel;

    public static void setChannel(String channel2) {
        channel = channel2;
    }

    public static String getChannel() {
        return channel;
    }
    private static String appName;

    private static String processName;

    /**
     * Returns null before init. Returns "" when the pid is not positive, or when neither cmdline
     * nor the process list yields a name.
     */
    public static String getProcessName() {
        android.app.ActivityManager.RunningAppProcessInfo runningAppProcessInfo;
        Context context2 = context;
        if (context2 == null) {
            return null;
        }
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
            return processName;
        }
        int myPid = android.os.Process.myPid();
        if (myPid <= 0) {
            return "";
        }
        // cmdline holds the process name followed by a NUL byte. The 128-byte buffer caps the
        // read, so a longer name comes back cut short.
        byte[] buffer = new byte[128];
        FileInputStream fileInputStream = null;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("/proc/");
            sb.append(myPid);
            sb.append("/cmdline");
            fileInputStream = new FileInputStream(sb.toString());
            int read = fileInputStream.read(buffer);
            if (read > 0) {
                int i = 0;
                while (true) {
                    if (i >= read) {
                        break;
                    } else if (buffer[i] > Byte.MAX_VALUE || buffer[i] <= 0) {
                        break;
                    } else {
                        i++;
                    }
                }
                read = i;
                return new String(buffer, 0, read);
            }
        } catch (Exception e) {
            PhotonLog.logException(AppContext.class.getName(), e);
        } finally {
            // Runs on both success and failure. closeQuietly accepts the null stream that is left
            // when the constructor threw.
            closeQuietly(fileInputStream);
        }
        // cmdline could not be read, fall back to the running process list
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Any failure here, including a null process list, leaves runningAppProcessInfo null and
        // ends in "".
        try {
            Iterator it = activityManager.getRunningAppProcesses().iterator();
            while (true) {
                if (it.hasNext()) {
                    runningAppProcessInfo = (android.app.ActivityManager.RunningAppProcessInfo) it.next();
                    if (runningAppProcessInfo.pid == myPid) {
                        break;
                    }
                } else {
                    runningAppProcessInfo = null;
                    break;
                }
            }
        } catch (Exception unused) {
            runningAppProcessInfo = null;
        }
        if (runningAppProcessInfo != null) {
            return runningAppProcessInfo.processName;
        }
        return "";
    }

    private static ContentResolver contentResolver;
    private static String userAgent;

    /**
     * Built only while the cached value is empty. The result has the form "<client>/<ver>
     * Android/2 (<device>; Android <release>; Gapps <0|1>; <lang>_<country>; 1; <appVersion>)".
     */
    public static String getUserAgent() {
        if (TextUtils.isEmpty(userAgent)) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("AcmeMessenger/0.0.2");
            stringBuffer.append(" Android/2 (");
            StringBuilder sb = new StringBuilder();
            sb.append(DeviceInfo.getDeviceInfo());
            sb.append(";");
            stringBuffer.append(sb.toString());
            stringBuffer.append(" ");
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Android ");
            sb2.append(Build.VERSION.RELEASE);
            sb2.append(";");
            stringBuffer.append(sb2.toString());
            stringBuffer.append(" ");
            StringBuilder sb3 = new StringBuilder();
            sb3.append("Gapps ");
            sb3.append(hasGoogleMaps() ? 1 : 0);
            sb3.append(";");
            stringBuffer.append(sb3.toString());
            stringBuffer.append(" ");
            StringBuilder sb4 = new StringBuilder();
            sb4.append(Locale.getDefault().getLanguage());
            sb4.append("_");
            sb4.append(Locale.getDefault().getCountry());
            sb4.append(";");
            stringBuffer.append(sb4.toString());
            stringBuffer.append(" 1; ");
            stringBuffer.append(DeviceInfo.getAppVersion());
            stringBuffer.append(")");
            try {
                // Round-trips the text through the platform default charset and decodes it as
                // UTF-8. If that throws, the unconverted string is kept.
                userAgent = new String(stringBuffer.toString().getBytes(), "UTF-8");
            } catch (Exception e) {
                userAgent = stringBuffer.toString();
            }
        }
        return userAgent;
    }

    /**
     * The Gapps flag in the user agent is 1 when this class can be loaded. Catching Throwable
     * covers ClassNotFoundException and linkage errors alike.
     */
    public static boolean hasGoogleMaps() {
        try {
            Class.forName("com.google.android.maps.MapActivity");
            return true;
        } catch (Throwable unused) {
            return false;
        }
    }
}
