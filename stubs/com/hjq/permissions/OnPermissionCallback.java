// Stands in for XXPermissions' (com.hjq.permissions, not served) result callback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The granted permissions; all is true when every asked one is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** The denied permissions; doNotAskAgain is true when Android will not ask for one again. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
