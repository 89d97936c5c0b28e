// Stands in for Cling's (org.fourthline.cling, not served) standard UPnP service type, in the
// schemas-upnp-org namespace, version 1 unless given.
package org.fourthline.cling.model.types;

public class UDAServiceType extends ServiceType {
    public UDAServiceType(String type) {
        this(type, 1);
    }

    public UDAServiceType(String type, int version) {
        super("schemas-upnp-org", type, version);
    }
}
