/*
 * Schedules and cancels exact wake-up alarms that start a service through a PendingIntent.
 */
package com.galravan.photon.push.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmTimerUtil {

    /**
     * 设置定时提醒
     *
     * @param timeInMillis: 提醒时间
     */
    public static void setAlarmTimer(Context context, Intent intent, int requestCode, long timeInMillis) {
        PendingIntent sender = PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // With RTC_WAKEUP, timeInMillis is wall-clock time in epoch milliseconds, and the alarm
        // may fire even while the device is idle.
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, sender);
    }

    public static void cancelAlarmTimer(Context context, Intent intent, int requestCode) {
        // The cancel only matches the alarm if requestCode and an intent equal under
        // Intent.filterEquals are the same as those used when setting it.
        PendingIntent sender = PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        am.cancel(sender);
    }

}
