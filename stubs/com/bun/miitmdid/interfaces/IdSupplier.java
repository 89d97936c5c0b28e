// Stands in for the MSA device-id SDK's (com.bun.miitmdid, not served) supplier of the ids.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOaid();
}
