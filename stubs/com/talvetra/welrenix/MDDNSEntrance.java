// Stands in for the welrenix HTTP DNS SDK's entrance (not served): no DNS service can be reached
// here, so every host is used as it is given.
package com.talvetra.welrenix;

public class MDDNSEntrance {
    private static final MDDNSEntrance INSTANCE = new MDDNSEntrance();

    public static MDDNSEntrance getInstance() {
        return INSTANCE;
    }

    public String getUsableHost(String host) {
        return host;
    }

    public String[] getUsableHostList(String host, boolean isOrigin) {
        return host == null ? new String[0] : new String[]{host};
    }
}
