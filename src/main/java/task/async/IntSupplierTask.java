/*
 * Returns the int that AppInfo.dnaToggleProvider currently supplies; exceptions propagate to the
 * caller.
 */
package task.async;

import app.common3.AppInfo;

public class IntSupplierTask {
    public int getValue() throws Exception {
        return AppInfo.dnaToggleProvider.invoke().intValue();
    }
}
