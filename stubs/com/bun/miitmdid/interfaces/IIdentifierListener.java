// Stands in for the MSA device-id SDK's (com.bun.miitmdid, not served) answer callback.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(boolean supported, IdSupplier supplier);
}
