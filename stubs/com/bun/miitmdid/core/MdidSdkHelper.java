// Stands in for the MSA device-id SDK (com.bun.miitmdid, not served). The service is absent here:
// the listener hears at once that ids are not supported, and the call returns an error code.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    /** Returned when the device offers no id service. */
    public static final int ERROR_NOT_SUPPORTED = -1;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        if (listener != null) listener.onSupport(false, null);
        return ERROR_NOT_SUPPORTED;
    }
}
