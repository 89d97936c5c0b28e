// Stands in for Cling's (org.fourthline.cling, not served) base path under which a device's
// descriptors are served.
package org.fourthline.cling.model;

public class Namespace {
    private final String basePath;

    public Namespace(String basePath) {
        this.basePath = basePath;
    }

    /**
     * Cling returns a URI here.
     */
    public String getBasePath() {
        return basePath;
    }
}
