/*
 * Measures elapsed milliseconds on the SystemClock.elapsedRealtime clock across pauses and formats
 * them in a chosen unit. baseTime marks the start of the current span, and accumulatedDuration
 * holds the time from spans ended by a pause. formatElapsed adds the live span up to the current
 * time or up to a stopTime set by the caller.
 */
package app.timer;

import android.os.SystemClock;

import app.track.util.TrackLog;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 计时器
 */
public class Stopwatch {
    public boolean paused = false;
    public long baseTime;
    public long accumulatedDuration;
    /**
     * -1 means measure up to the current time. formatElapsed stores the time it used here, so
     * later calls reuse that value instead of reading the clock again.
     */
    public long stopTime;
    public final TimeUnit unit;

    public Stopwatch(TimeUnit unit, long baseTime) {
        this.baseTime = baseTime;
        this.unit = unit;
        this.accumulatedDuration = 0;
        stopTime = -1;
    }

    public String formatElapsed() {
        //当自身处于Pause状态时,Event自然不会跟随时间而变化
        if (paused) {
            stopTime = baseTime;
        } else {
            //绑定Event的Stopwatch还是Running状态
            //那么默认情况下stopTime是初始值-1,如果不是-1只是调用方主动设置
            stopTime = stopTime < 0 ? SystemClock.elapsedRealtime() : stopTime;
        }
        long duration = 0;
        try {
            duration = stopTime - baseTime + accumulatedDuration;
            // Negative durations and anything over 24 hours (86,400,000 ms) are reported as 0. For
            // example, 90,500 ms gives 90.500 in SECONDS and 1.508 in MINUTES.
            if (duration < 0 || duration > 24 * 60 * 60 * 1000L) {
                return String.valueOf(0);
            }
            float value = duration;
            // Any unit other than these four keeps the millisecond value.
            if (unit == TimeUnit.MILLISECONDS) {
                value = duration;
            } else if (unit == TimeUnit.SECONDS) {
                value = duration / 1000f;
            } else if (unit == TimeUnit.MINUTES) {
                value = duration / 1000f / 60f;
            } else if (unit == TimeUnit.HOURS) {
                value = duration / 1000f / 60f / 60f;
            }
            return value < 0 ? String.valueOf(0) : String.format(Locale.CHINA, "%.3f", value);
        } catch (Exception e) {
            TrackLog.error(e);
        }
        return String.valueOf(0);
    }

    public long getStopTime() {
        return stopTime;
    }

    public long getAccumulatedDuration() {
        return accumulatedDuration;
    }

    public long getBaseTime() {
        return baseTime;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public void setAccumulatedDuration(long accumulatedDuration) {
        this.accumulatedDuration = accumulatedDuration;
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    /**
     * Pausing adds the span since baseTime to accumulatedDuration. Pausing and resuming both move
     * baseTime to elapsedRealtime. For example, with base 1000 and a pause at 4000, accumulated
     * becomes 3000 and base becomes 4000.
     */
    public void setPaused(boolean paused, long elapsedRealtime) {
        this.paused = paused;

        if (paused) {
            accumulatedDuration = accumulatedDuration + elapsedRealtime - baseTime;
        }
        baseTime = elapsedRealtime;
    }
}
