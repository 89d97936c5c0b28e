// Stands in for Cling's (org.fourthline.cling, not served) standard UPnP device type, in the
// schemas-upnp-org namespace, version 1 unless given.
package org.fourthline.cling.model.types;

public class UDADeviceType extends DeviceType {
    public UDADeviceType(String type) {
        this(type, 1);
    }

    public UDADeviceType(String type, int version) {
        super("schemas-upnp-org", type, version);
    }
}
