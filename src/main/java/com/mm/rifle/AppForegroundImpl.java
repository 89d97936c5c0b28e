/*
 * A stateless singleton, INSTANCE, that answers the IAppForeground question from ActivityManager's
 * list of running processes.
 */
package com.mm.rifle;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Default foreground check: whether this process is the foreground importance among the running
 * processes.
 */
public class AppForegroundImpl implements IAppForeground {
    public static final AppForegroundImpl INSTANCE = new AppForegroundImpl();

    @Override
    public boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When there is no ActivityManager or no process list, the app counts as not in the
        // foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return false;
        int pid = android.os.Process.myPid();
        // Matching by pid finds this process's own entry. Only IMPORTANCE_FOREGROUND counts, so a
        // process that is merely visible reports false, and so does a process missing from the
        // list.
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
