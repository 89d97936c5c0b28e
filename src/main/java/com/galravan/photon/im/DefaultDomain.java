/*
 * Collects optional default domains and prebuilt access points through a chained Builder and
 * exposes them to ImUrlConfig.updateDomain. Each setter stores its value under a fixed key in one
 * map. A getter whose setter was never called returns null, which ImUrlConfig treats as "use the
 * built-in host".
 */
package com.galravan.photon.im;

import java.util.HashMap;
import java.util.LinkedList;

public class DefaultDomain {
    private static final String DEFAULT_AP_DOMAIN = "DEFAULT_IM_DOMAIN";
    private static final String DEFAULT_API_DOMAIN = "DEFAULT_DOMAIN";
    private static final String DEFAULT_REFEREE_DOMAIN = "REFEREE_DEFAULT_DOMAIN";

    /**
     * The built object reads the builder's map and list directly instead of copying them, so
     * setter calls made on the same builder after build() still show through this instance.
     */
    private Builder builder;

    private DefaultDomain(Builder builder) {
        this.builder = builder;
    }

    public String getDefaultAPDomain() {
        return builder.defaultMap.get(DEFAULT_AP_DOMAIN);
    }

    public String getDefaultAPIDomain() {
        return builder.defaultMap.get(DEFAULT_API_DOMAIN);
    }

    /**
     * Null until addPreBuildAp has been called at least once; ImUrlConfig stores whatever this
     * returns, null included.
     */
    public LinkedList<ApAddress> getPreBuildApList() {
        return builder.defaultAddress;
    }

    public String getRefereeDefaultDomain() {
        return builder.defaultMap.get(DEFAULT_REFEREE_DOMAIN);
    }

    public static class Builder {
        private HashMap<String, String> defaultMap = new HashMap<>();
        private LinkedList<ApAddress> defaultAddress;

        public Builder setDefaultIMDomain(String defaultIMDomain) {
            defaultMap.put(DEFAULT_AP_DOMAIN, defaultIMDomain);
            return this;
        }

        public Builder setDefaultApiDomain(String defaultAPIDomain) {
            defaultMap.put(DEFAULT_API_DOMAIN, defaultAPIDomain);
            return this;
        }

        /**
         * The list is created on the first add; entries keep insertion order and duplicates are
         * not filtered.
         */
        public Builder addPreBuildAp(String host, int port) {
            if (defaultAddress == null) {
                defaultAddress = new LinkedList<>();
            }
            defaultAddress.add(new ApAddress(host, port));
            return this;
        }

        public Builder setDefaultRefereeDomain(String defaultRefereeDomain) {
            defaultMap.put(DEFAULT_REFEREE_DOMAIN, defaultRefereeDomain);
            return this;
        }

        public DefaultDomain build() {
            return new DefaultDomain(this);
        }
    }

}
