/*
 * Holds one server endpoint as a host and port, built directly or parsed from a "host:port"
 * string; toString writes that same form, which PhotonIMPreferences uses to store and reload
 * address lists.
 */
package com.galravan.photon.im;

import android.text.TextUtils;

public final class ApAddress {
    public String host;
    public int port;

    public ApAddress(String s) {
        if (!TextUtils.isEmpty(s)) {
            String[] ss = s.split(":");
            if (ss.length == 2) {
                this.host = ss[0];
                try {
                    this.port = Integer.parseInt(ss[1]);
                }catch (Exception ignore) {
                }
            }
        }
    }

    public ApAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof ApAddress) {
            ApAddress clone = (ApAddress) o;
            return TextUtils.equals(this.host, clone.host) && this.port == clone.port;
        }
        return false;
    }

    @Override
    public String toString() {
        return String.format("%s:%d", this.host, this.port);
    }
}
