/*
 * Reads the battery level through one lazily created BatteryManager wrapper. Any reading that
 * can't be used comes back as -1.
 */
package app.device2;

import android.content.Context;
import android.os.BatteryManager;

import apm.config.ApmGlobals;

/**
 * The battery level (0-100) that the performance logs carry.
 */
public class BatteryInfo {
    private static BatteryInfo instance;
    private final BatteryManager batteryManager;

    private BatteryInfo(Context context) {
        batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
    }

    /**
     * Built under the class lock on the first call from ApmGlobals' context, so that context must
     * already be set.
     */
    public static synchronized BatteryInfo getInstance() {
        if (instance == null) {
            instance = new BatteryInfo(ApmGlobals.getInstance().context);
        }
        return instance;
    }

    /** -1 when the level can't be read. */
    public int getCapacity() {
        // The cast from getSystemService can give null, and the null check keeps getCapacity from
        // throwing in that case.
        if (batteryManager == null) return -1;
        int capacity = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        // A negative reading, such as Integer.MIN_VALUE, or one above 100, such as 101, both
        // become -1.
        return capacity < 0 || capacity > 100 ? -1 : capacity;
    }
}
