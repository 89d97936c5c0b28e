/*
 * Measures elapsed uptime against a duration: restart zeroes the total and marks the tick,
 * accumulate adds the time since the last tick, and getRemaining returns duration minus the total,
 * floored at zero, and moves the tick to now.
 */
package animation;

import android.os.SystemClock;

public class ElapsedTimer {

    public long lastTick = 0;

    public long accumulated = 0;

    public final long now() {
        return SystemClock.uptimeMillis();
    }

    public void accumulate() {
        accumulated += now() - lastTick;
    }

    public long getRemaining(long duration) {
        long available = duration - accumulated;
        if (available < 0) {
            available = 0;
        }
        lastTick = now();
        return available;
    }

    public void restart() {
        accumulated = 0;
        lastTick = now();
    }

    public void reset() {
        lastTick = 0;
        accumulated = 0;
    }
}
